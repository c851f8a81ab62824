/*
 * Serializable pass metadata named "zones" that holds REST zones; zones() returns that same list
 * typed as the public Zone.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.ZonesPassMeta
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zones")
internal data class ZonesPassMetaRest(val zones: List<ZoneRest>)
    : ZonesPassMeta {
    override fun zones(): List<Zone> = zones
}
