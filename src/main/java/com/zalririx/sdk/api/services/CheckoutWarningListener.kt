package com.zalririx.sdk.api.services

/**
 * Hears when the SDK suspects the user has left the vehicle without checking out
 */
interface CheckoutWarningListener {
    fun onCheckoutWarning()
}
