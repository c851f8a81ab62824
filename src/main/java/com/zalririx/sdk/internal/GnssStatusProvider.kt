/*
 * Reports GNSS engine status to a `PositionProviderBase` listener. `start` registers a
 * `GnssStatus` callback that runs on the given handler, and `stop` unregisters it. The callback is
 * kept in a field between the two calls.
 */
package com.zalririx.sdk.internal

import android.location.GnssStatus
import android.location.LocationManager
import android.os.Handler
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class GnssStatusProvider(listener: PositionProviderBase.StatusListener, private val handler: Handler) :
    PositionProviderBase(listener) {

    private var callback: GnssStatus.Callback? = null

    override fun start(locationManager: LocationManager) {
        val callback = object : GnssStatus.Callback() {
            override fun onStarted() {
                notifyStatus(PositionProviderStatus.ENABLED)
            }

            override fun onStopped() {
                // A failed provider lookup counts as disabled, so an exception can push the result
                // toward `RESOLUTION_REQUIRED`.
                val gpsEnabled = try {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    false
                }

                val networkEnabled = try {
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    false
                }

                // `RESOLUTION_REQUIRED` is sent only when both providers are off. For example, GPS
                // off with network on gives `DISABLED`.
                notifyStatus(
                    if (!gpsEnabled && !networkEnabled)
                        PositionProviderStatus.RESOLUTION_REQUIRED
                    else
                        PositionProviderStatus.DISABLED
                )
            }
        }

        locationManager.registerGnssStatusCallback(callback, handler)
        // Stored only after registration returns, so if registration throws, `stop` has nothing to
        // unregister.
        this.callback = callback
    }

    override fun stop(locationManager: LocationManager) {
        // Calling `stop` without a prior `start` just leaves the field null.
        callback?.let { locationManager.unregisterGnssStatusCallback(it) }
        callback = null
    }
}
