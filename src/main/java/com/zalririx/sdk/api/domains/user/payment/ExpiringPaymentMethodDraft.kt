package com.zalririx.sdk.api.domains.user.payment

/**
 * A draft of a card payment method with an expiry date
 */
public sealed interface ExpiringPaymentMethodDraft : PaymentMethodDraft {
    public val expiry: PaymentMethodExpiry
    public val maskedCreditCard: String
}
