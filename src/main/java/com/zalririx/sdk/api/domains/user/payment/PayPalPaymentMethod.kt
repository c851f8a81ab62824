/*
 * PayPal method that may name the community it is tied to.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * PayPal payment method
 */
interface PayPalPaymentMethod : PaymentMethod {
    val paypalCommunityId: CommunityId?
}
