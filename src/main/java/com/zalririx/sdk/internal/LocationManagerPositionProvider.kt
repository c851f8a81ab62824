/*
 * Subscribes one status listener to a GNSS status provider through the system location manager,
 * passing the given handler to the provider. setListener replaces any running subscription and
 * clearListener stops it. Both do nothing when no location manager is obtained.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.location.LocationManager
import android.os.Handler
import com.zalririx.sdk.internal.domains.PositionProviderStatus

class LocationManagerPositionProvider(
    private val context: Context,
    private val handler: Handler
) : LocationStatusHandler {

    /**
     * At most one provider is live. It is kept so it can be stopped later through the location
     * manager.
     */
    private var activeSubscription: PositionProviderBase? = null

    override fun setListener(listener: (PositionProviderStatus) -> Unit) {
        // Without a location manager the call is a no-op, and any previous subscription keeps
        // running.
        context.getLocationManager()?.let { locationManager: LocationManager ->

            activeSubscription?.stop(locationManager)
            // The old provider is stopped before the new one starts, so calling setListener twice
            // never leaves two providers registered.
            activeSubscription = GnssStatusProvider(
                listener = PositionStatusListener(listener),
                handler = handler
            ).also { provider ->
                provider.start(locationManager)
            }
        }
    }

    override fun clearListener() {
        // If no location manager is obtained here, the subscription is neither stopped nor
        // cleared.
        context.getLocationManager()?.let { locationManager: LocationManager ->
            activeSubscription?.let {
                it.stop(locationManager)
                // Clearing the subscription makes a repeated clearListener call a no-op.
                activeSubscription = null
            }

        }
    }

    /**
     * Adapts the lambda to the provider's StatusListener interface, forwarding each status
     * unchanged.
     */
    private class PositionStatusListener(
        private val function: (PositionProviderStatus) -> Unit
    ): PositionProviderBase.StatusListener {

        override fun onStatusChanged(status: PositionProviderStatus) {
            function.invoke(status)
        }
    }
}
