/*
 * Serializable list of beacon UUIDs; because UUID is contextual, the Json configuration must
 * register a UUID serializer.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class BeaconScanning(val uuids: List<@Contextual UUID>)
