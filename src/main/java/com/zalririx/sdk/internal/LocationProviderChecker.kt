/*
 * Reports whether location can be used, with two paths chosen by Android version. From Android P
 * on, it asks the LocationManager whether the given provider is enabled, and a null manager counts
 * as unusable. Before P, it reads the LOCATION_MODE secure setting instead. Battery saving,
 * sensors-only and off give false; high accuracy, any other value and a missing setting give true.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.zalririx.sdk.api.utils.AndroidVersionChecker

internal object LocationProviderChecker {
    private val TAG = LocationProviderChecker::class.java.simpleName

    fun isProviderUsable(expectedProvider: String, context: Context): Boolean {
        return if (AndroidVersionChecker.deviceRunsAtLeastAndroidP()) {
            val locationManager = context.getLocationManager()
            if (locationManager != null) {
                locationManager.isProviderEnabled(expectedProvider)
            } else {
                false
            }
        } else {
            try {
                val mode = Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.LOCATION_MODE
                )
                when (mode) {
                    // For example, LOCATION_MODE_SENSORS_ONLY returns false even though location
                    // is switched on.
                    Settings.Secure.LOCATION_MODE_BATTERY_SAVING,
                    Settings.Secure.LOCATION_MODE_SENSORS_ONLY,
                    Settings.Secure.LOCATION_MODE_OFF -> {
                        Log.d(TAG, "isAccuracyAppropriate(): false | MODE => $mode")
                        false
                    }
                    Settings.Secure.LOCATION_MODE_HIGH_ACCURACY -> {
                        Log.d(TAG, "isAccuracyAppropriate(): true | MODE => $mode")
                        true
                    }
                    else -> {
                        Log.d(TAG, "isAccuracyAppropriate(): true default | MODE => $mode")
                        true
                    }
                }
            } catch (e: Settings.SettingNotFoundException) {
                Log.e(TAG, "isAccuracyAppropriate(): error: ${e.message}", e)
                true
            }
        }
    }
}
