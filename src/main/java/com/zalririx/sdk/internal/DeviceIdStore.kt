/*
 * Persists one device id string in SharedPreferences under a fixed key. getId returns null until
 * an id is stored, and setId(null) removes the entry.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences

/**
 * DeviceIdStore is backed by SharedPreferences.
 */
internal class DeviceIdStore constructor(private val sharedPreferences: SharedPreferences) :
    DeviceIdRepository {

    companion object {
        private const val DEVICE_ID = "zalririx-sdk-deviceId"
    }

    override fun setId(id: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(DEVICE_ID, id)
        editor.apply()
    }

    override fun getId(): String? {
        return sharedPreferences.getString(DEVICE_ID, null)
    }
}
