/*
 * A serializable inline wrapper exposes a non-blank tariff id string through the TariffId
 * interface.
 */
package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class TariffIdRest(val value: String) : TariffId {
    init {
        // Both direct construction and decoding throw IllegalArgumentException for empty or
        // whitespace-only ids.
        require(value.isNotBlank()) { "tariffId must not be blank: '${value}'" }
    }

    override fun value(): String = value
}
