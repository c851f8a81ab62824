package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.LocationProviderAdapter
import kotlinx.serialization.Serializable

/**
 * The provider a location comes from
 */
@Serializable(with = LocationProviderAdapter::class)
enum class LocationProvider {
	/**
	 * Encoded names come from LocationProviderAdapter, not the default enum serializer.
	 */
	UNKNOWN,
	MOCK,
	GOOGLE_MAPS_API
}
