package com.zalririx.sdk.api.domains.journey

/**
 * The user's feedback on a journey
 */
interface UserFeedback {
    fun correct(): Boolean
    fun comment(): String?
}
