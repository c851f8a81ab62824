/*
 * Serializable route record implementing RouteInfo, so decoded route data is exposed through that
 * interface.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.journey.v3.RouteInfo
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class RouteInfoRest(
    @Keep override val agencyId: String,
    @Keep override val agencyName: String?,
    @Keep override val extendedGtfsType: String?,
    @Keep override val gtfsType: String,
    @Keep override val name: String,
    @Keep override val shortName: String?
) : RouteInfo
