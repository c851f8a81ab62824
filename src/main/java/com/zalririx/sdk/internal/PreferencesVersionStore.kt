/*
 * Writes, checks and removes a fixed version string under one preferences key, with each access on
 * the IO dispatcher. The stored version counts as current only when it equals that same literal,
 * and an absent key gives false.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences
import kotlinx.coroutines.withContext

/**
 * Stores the motion data version in [SharedPreferences].
 */
internal class PreferencesVersionStore(
    private val preferences: SharedPreferences,
    private val dispatcherProvider: DispatcherProvider
) : MotionDataVersionStore {

    private val versionKey = "current_motion_data_version"

    override suspend fun storeCurrentVersion() {
        withContext(dispatcherProvider.ioDispatcher()) {
            preferences.edit().putString(versionKey, "0.0.4").commit()
        }
    }

    override suspend fun isCurrentVersionStored(): Boolean {
        return withContext(dispatcherProvider.ioDispatcher()) {
            val savedValue = preferences.getString(versionKey, null)
            // This literal must match the one written in storeCurrentVersion, or stored data never
            // counts as current.
            savedValue == "0.0.4"
        }
    }

    override suspend fun clearVersion() {
        withContext(dispatcherProvider.ioDispatcher()) {
            preferences.edit().remove(versionKey).commit()
        }
    }
}
