package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A draft of a payment method
 */
public sealed interface PaymentMethodDraft {
    /**
     * A nickname for the PaymentMethod
     */
    public val alias: String

    /**
     * The payment provider which will be used with this PaymentMethod
     */
    public val paymentProviderType: PaymentProviderType

    /**
     * Represents a card payment method that has not been authenticated yet.
     */
    @Serializable
    @SerialName("visa")
    public data class Visa(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    /**
     * Represents a card payment method that has not been authenticated yet.
     */
    @Serializable
    @SerialName("chinaUnionPay")
    public data class ChinaUnionPay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    /**
     * Represents a card payment method that has not been authenticated yet.
     */
    @Serializable
    @SerialName("jcb")
    public data class Jcb(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    /**
     * Represents a card payment method that has not been authenticated yet.
     */
    @Serializable
    @SerialName("bcmc")
    public data class Bancontact(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    /**
     * Represents a card payment method that has not been authenticated yet.
     */
    @Serializable
    @SerialName("masterCard")
    public data class MasterCard(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    /**
     * Represents a card payment method that has not been authenticated yet.
     */
    @Serializable
    @SerialName("dankort")
    public data class Dankort(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    /**
     * Represents a card payment method that has not been authenticated yet.
     */
    @Serializable
    @SerialName("amex")
    public data class AmericanExpress(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    /**
     * Represents a card payment method that has not been authenticated yet.
     */
    @Serializable
    @SerialName("reka")
    public data class Reka(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        override val expiry: PaymentMethodExpiry,
        override val maskedCreditCard: String,
    ) : ExpiringPaymentMethodDraft

    /**
     * In-app Payment Method for Twint
     */
    @Serializable
    @SerialName("twint")
    public data class Twint(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    /**
     * In-app Payment Method for Klarna
     */
    @Serializable
    @SerialName("klarnaPayNow")
    public data class Klarna(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    /**
     * In-app Payment Method for SEPA debit
     */
    @Serializable
    @SerialName("sepaLastschrift")
    public data class SepaLastschrift(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft


    /**
     * In-app Payment Method for Google Pay
     */
    @Serializable
    @SerialName("googlePay")
    public data class GooglePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    /**
     * In-app Payment Method for Apple Pay
     */
    @Serializable
    @SerialName("applePay")
    public data class ApplePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    /**
     * In-app Payment Method for PostFinance
     */
    @Serializable
    @SerialName("postFinance")
    public data class PostFinance(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("easyPay")
    public data class EasyPay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    /**
     * Payment method draft for Byjuno, holding only the alias and provider type. Its discriminator
     * "byjuno" must stay unique among the subclasses of this sealed interface, or polymorphic
     * decoding cannot tell them apart.
     */
    @Serializable
    @SerialName("byjuno")
    public data class Byjuno(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    /**
     * Payment method draft for MobilePay, holding only the alias and provider type. The
     * discriminator "mobilePay" is case sensitive and must match the encoded value exactly.
     */
    @Serializable
    @SerialName("mobilePay")
    public data class MobilePay(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
    ) : PaymentMethodDraft

    @Serializable
    @SerialName("payPal")
    public data class PayPal(
        override val alias: String,
        override val paymentProviderType: PaymentProviderType,
        @Contextual
        val paypalCommunityId: CommunityId?,
    ) : PaymentMethodDraft
}
