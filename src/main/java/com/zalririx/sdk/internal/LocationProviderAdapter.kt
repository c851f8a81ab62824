/*
 * Serializes LocationProvider values, handing the enum serializer every constant plus UNKNOWN.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.LocationProvider

internal object LocationProviderAdapter : SerializableEnumSerializer<LocationProvider>(LocationProvider.values(), LocationProvider.UNKNOWN)
