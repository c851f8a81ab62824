/*
 * Holds a nullable list of beacon UUIDs; because they are @Contextual, the Json instance needs a
 * registered UUID serializer.
 */
package com.zalririx.sdk.internal.domains

import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StationLookupConfiguration(
    @SerialName("beaconUuids")
    val beaconUuids: List<@Contextual UUID>?
)
