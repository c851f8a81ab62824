package com.zalririx.sdk.internal

import android.location.LocationManager
import com.zalririx.sdk.internal.domains.PositionProviderStatus

/**
 * Base class for any implementations of position providers.
 */
internal abstract class PositionProviderBase(
    private val listener: StatusListener
) {

    /**
     * Start position request.
     */
    abstract fun start(locationManager: LocationManager)

    /**
     * Stop position requests.
     */
    abstract fun stop(locationManager: LocationManager)

    /**
     * Calls the listener directly, on whatever thread the subclass reports from.
     */
    fun notifyStatus(status: PositionProviderStatus) {
        listener.onStatusChanged(status)
    }

    /**
     * Receives each status that notifyStatus passes on.
     */
    interface StatusListener {
        fun onStatusChanged(status: PositionProviderStatus)
    }
}
