/*
 * Serializable holder for a nullable promo code. Since the constructor is private, code must use
 * the static create factory.
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.Serializable

@Serializable
public data class PromoCodeEntry private constructor(@get:JvmName("promoCode") val promoCode: String?) {
    public companion object {
        @JvmStatic
        public fun create(promoCode: String?): PromoCodeEntry = PromoCodeEntry(promoCode = promoCode)
    }
}
