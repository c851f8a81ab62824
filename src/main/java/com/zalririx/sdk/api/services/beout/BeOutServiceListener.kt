package com.zalririx.sdk.api.services.beout

/**
 * Hears each be-out transition
 */
interface BeOutServiceListener {
    fun handleTransition(transition: BeOutTransition)
}
