/*
 * Serializable record of a sold ticket, holding its price, sale instant, covered zone ids and an
 * external id that may be null.
 */
package com.zalririx.sdk.api.domains.journey

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

/**
 * The sale instant is encoded and decoded through InstantSerializer2.
 */
@Serializable
data class SoldTicket (

    @Keep
    val extId: String?,

    @Keep
    val price: Money,

    @Keep
    @Serializable(with = InstantSerializer2::class)
    val soldAt: Instant,

    @Keep
    val zoneIds: List<String>

)
