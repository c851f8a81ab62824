/*
 * Serializable PT leg that pairs route info with its timed stations and is exposed as both a
 * JourneyLegRest and a JourneyPTLeg; its type returns the "PT" serial name.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName(JourneyPTLegRest.TYPE)
@Serializable
@Keep
internal data class JourneyPTLegRest(
    @Keep
    override val routeInfo: RouteInfoRest,

    @Keep
    override val stations: List<TimedStationRest>,
) : JourneyLegRest(), JourneyPTLeg {
    companion object {
        const val TYPE: String = "PT"
    }

    override val type: String
        get() = TYPE
}
