/*
 * Decodes a pass-info JSON object with class level, optional tariff and optional zones, exposing
 * each field through ZonePassInfo.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.ZonePassInfo
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zones")
internal data class ZonePassInfoRest(
    @SerialName("classLevel") val classLevel: ClassLevel,
    @SerialName("tariffId") val tariffId: String?,
    @SerialName("tariffName") val tariffName: String?,
    @SerialName("zones") val zones: List<@Contextual Zone>?

) : ZonePassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    override fun tariffName(): String? = tariffName

    /**
     * Null stays null; otherwise one id per zone, in order.
     */
    override fun zoneIds(): List<String>? =
        zones?.map { it.id() }

    override fun zones(): List<Zone>? = zones
}
