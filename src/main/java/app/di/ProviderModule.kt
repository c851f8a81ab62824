/*
 * Builds the device-info provider from the Context and a TimeProvider implemented by
 * OffsetTimeProvider over SharedPrefs.
 */
package app.di

import android.content.Context
import app.config.DeviceInfoProvider
import app.config.OffsetTimeProvider
import app.config.TimeProvider
import prefs.SharedPrefs

class ProviderModule {
    fun provideConnectivity(context: Context): DeviceInfoProvider =
        DeviceInfoProvider(context)

    fun provideSession(sharedPref: SharedPrefs): TimeProvider = OffsetTimeProvider(sharedPref)
}
