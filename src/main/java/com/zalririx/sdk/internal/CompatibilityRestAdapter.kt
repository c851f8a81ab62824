/*
 * Serializes CompatibilityRest values, handing the enum serializer every constant plus UNKNOWN.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest

internal object CompatibilityRestAdapter : SerializableEnumSerializer<CompatibilityRest>(CompatibilityRest.values(), CompatibilityRest.UNKNOWN)
