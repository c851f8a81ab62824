/*
 * Describes a zone pass with an optional tariff name, zone ids and resolved zones, and its factory
 * returns the REST-backed implementation.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.domains.passinfo.ZonePassInfoRest

interface ZonePassInfo : PassInfo {
    fun tariffName(): String?
    fun zoneIds(): List<String>?
    fun zones(): List<Zone>?

    companion object {
        // @JvmStatic exposes create to Java as ZonePassInfo.create. The result is built from the
        // class level, tariff id, tariff name and zones.
        @JvmStatic
        fun create(
            classLevel: ClassLevel,
            tariffId: String?,
            tariffName: String?,
            zoneIds: List<String>?,
            zones: List<Zone>?
        ): ZonePassInfo {
            return ZonePassInfoRest(classLevel, tariffId, tariffName, zones)
        }
    }
}
