/*
 * Forwards GPS engine start and stop events to the status listener as enabled or disabled, adding
 * and removing the platform listener on the given handler's thread.
 */
package com.zalririx.sdk.internal

import android.location.GpsStatus
import android.location.LocationManager
import android.os.Handler
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class GpsStatusSource(listener: PositionProviderBase.StatusListener, private val handler: Handler) : PositionProviderBase(listener) {
    private var gpsListener: GpsStatus.Listener? = null

    override fun start(locationManager: LocationManager) {
        val listener = GpsStatus.Listener { event -> handleGpsStatus(event) }
        handler.post { locationManager.addGpsStatusListener(listener) }
        // Stored right away so that a stop before the posted add has run still posts a matching
        // removal, queued after the add.
        gpsListener = listener
    }

    override fun stop(locationManager: LocationManager) {
        gpsListener?.let { l -> handler.post { locationManager.removeGpsStatusListener(l) } }
        gpsListener = null
    }

    private fun handleGpsStatus(event: Int) {
        when (event) {
            GpsStatus.GPS_EVENT_STARTED -> notifyStatus(PositionProviderStatus.ENABLED)
            // Other events, such as satellite status, are ignored.
            GpsStatus.GPS_EVENT_STOPPED -> notifyStatus(PositionProviderStatus.DISABLED)
        }
    }
}
