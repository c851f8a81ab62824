/*
 * Holds a zone's id and name, as decoded by kotlinx.serialization, and returns them through the
 * Zone interface.
 */
package com.zalririx.sdk.internal.domains.pass.zone

import com.zalririx.sdk.api.domains.pass.zone.Zone
import kotlinx.serialization.Serializable

@Serializable
internal data class ZoneRest(
    val id: String,
    val name: String
) : Zone {

    override fun id(): String = id

    override fun name(): String = name
}
