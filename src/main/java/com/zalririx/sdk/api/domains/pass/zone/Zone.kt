/*
 * Defines a zone by id and name, and its factory builds the internal ZoneRest implementation.
 */
package com.zalririx.sdk.api.domains.pass.zone

import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest

interface Zone {
    fun id(): String
    fun name(): String

    companion object {
        fun create(id: String, name : String): Zone = ZoneRest(id,name)
    }
}
