package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A pass as the server sends it; PassMapper turns each kind into its Pass.
 */
sealed interface PassRest {
    val id: String?
    val tariffId: TariffId
    val classLevel: ClassLevel?
    val validFrom: Instant?
    val validTo: Instant?
    val createdAt: Instant?
}
