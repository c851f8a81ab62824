package com.zalririx.sdk.api.domains.user.payment

/**
 * Bancontact payment method
 */
interface BancontactPaymentMethod : PaymentMethodExpirable
