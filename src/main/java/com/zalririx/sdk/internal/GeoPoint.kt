/*
 * Holds a longitude and a latitude with value equality: two points are equal when both components
 * are equal, and hashCode is 31 times the longitude hash plus the latitude hash, which keeps it
 * consistent with equals.
 */
package com.zalririx.sdk.internal

class GeoPoint(private val longitude: Longitude, private val latitude: Latitude) {
	fun getLatitude(): Latitude {
		return latitude
	}

	fun getLongitude(): Longitude {
		return longitude
	}

	override fun toString(): String {
		return "GeoPoint(longitude=$longitude, latitude=$latitude)"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GeoPoint) return false

		if (longitude != other.longitude) return false
		if (latitude != other.latitude) return false

		return true
	}

	override fun hashCode(): Int {
		var result = longitude.hashCode()
		result = 31 * result + latitude.hashCode()
		return result
	}
}
