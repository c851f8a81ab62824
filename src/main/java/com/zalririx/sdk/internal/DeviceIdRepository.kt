package com.zalririx.sdk.internal

/**
 * Keeps the SDK's device id; DeviceIdStore holds it in shared preferences.
 */
interface DeviceIdRepository {
    fun setId(id: String?)

    fun getId(): String?
}
