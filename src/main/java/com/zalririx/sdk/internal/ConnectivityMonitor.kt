/*
 * Watches network connectivity and airplane mode through a broadcast receiver and turns each
 * change into a ConnectivityEvent with connection type, airplane flag, radio technology, operator
 * codes and a server time. The receiver is registered when the first listener arrives and
 * unregistered when the last one leaves or stop runs, so broadcasts are handled only while someone
 * listens. Every broadcast goes through onNetworkOperatorChanged, which dispatches an event only
 * when it differs from lastEvent. Dispatch first reports a NetworkConnectivityChangedState to the
 * constructor callback, then calls each listener, and new listeners get lastEvent at once.
 */
package com.zalririx.sdk.internal

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.content.ContextCompat

import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.ConnectivityEvent.Connection
import com.zalririx.sdk.internal.domains.ConnectivityEvent.RadioAccessTechnology
import com.zalririx.sdk.internal.domains.TrackingEventSource

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

import com.zalririx.sdk.internal.StateChangeEvent.NetworkConnectivityChangedState

internal class ConnectivityMonitor(
    private val context: Context,
    private val serverClock: ServerClock,
    private val stateChangeEventListener: (NetworkConnectivityChangedState) -> Unit
) : ConnectivityState<UserCallbacks> {
    override val type: ComponentType = ComponentType.CONNECTIVITY

    /**
     * Listen to network connectivity underlying changes and translate them to [ConnectivityEvent] instances,
     * that will be dispatched to our [UserCallbacks] registered listeners.
     */
    private val receiver = ConnectivityReceiver()

    /**
     * The list of interested listeners
     */
    private val listeners: MutableSet<UserCallbacks> =
        Collections.synchronizedSet(HashSet<UserCallbacks>())

    /**
     * The last produced connectivity event. Will be pushed to each newly registered listener.
     */
    private var lastEvent: ConnectivityEvent? = null


    private fun getTelephonyManager(context: Context): TelephonyManager? {
        return context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }

    /**
     * Drops every listener and the cached event, so a later addListener starts fresh and registers
     * the receiver again. Unregistering a receiver that is not registered throws
     * IllegalArgumentException, which is caught and logged.
     */
    override fun stop() {
        synchronized(listeners) {
            listeners.clear()
        }
        lastEvent = null
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Log.d(advertisementParserTag, "unable to unregister receiver")

        }
    }

    /**
     * Unregister a callback from being notified on connectivity changes
     * @param connectivityEventListener The listener's callback to unregister from connectivity events
     *
     * @see ConnectivityEvent
     */
    override fun removeListener(connectivityEventListener: UserCallbacks) {
        Log.d(advertisementParserTag, "unregister() connectivityEventListener=${connectivityEventListener.hashCode()} containing ${listeners.size} elements")
        // The lock keeps the empty check, removal and unregister together, so a concurrent
        // addListener cannot register the receiver between them.
        synchronized(listeners) {
            if (listeners.isEmpty()) {
                // An empty set means the receiver is already off, and returning avoids a second
                // unregister.
                return
            }

            listeners.remove(connectivityEventListener)

            // Only the last removal tears down the receiver and clears lastEvent, so a listener
            // added later is not sent a stale event.
            if (listeners.isEmpty()) {
                lastEvent = null
                try {
                    context.unregisterReceiver(receiver)
                } catch (e: IllegalArgumentException) {
                    Log.d(advertisementParserTag, "unable to unregister receiver")
                }
            }
        }
    }

    /**
     * Dispatch an event over all registered listeners
     *
     * @param event the [ConnectivityEvent] to dispatch
     * @see ConnectivityEvent
     */
    private fun dispatchEvent(event: ConnectivityEvent) {
        // The callback is told first, with connected meaning any connection other than none, read
        // fresh rather than taken from the event.
        stateChangeEventListener(NetworkConnectivityChangedState(connection() != Connection.none, isAirplaneModeOn))
        // Iterating over a copy lets a listener add or remove itself inside onValue without
        // changing the loop in progress.
        val listenersCopy = ArrayList(listeners)
        listenersCopy.forEach {
            it.onValue(event)
        }
    }

    /**
     * Register a callback to be notified on connectivity changes
     * @param connectivityEventListener The listener's callback to register to connectivity events
     *
     * @see ConnectivityEvent
     */
    override fun addListener(connectivityEventListener: UserCallbacks) {
        Log.d(advertisementParserTag, "register() connectivityEventListener=${connectivityEventListener.hashCode()}")

        // The cached event is sent before the listener joins the set and outside the lock, so it
        // gets the current state right away; nothing is sent before the first event exists.
        lastEvent?.let {
            Log.d(advertisementParserTag, "register() notify lastKnownConnectivityEvent")
            connectivityEventListener.onValue(it)
        }

        synchronized(listeners) {
            listeners.add(connectivityEventListener)

            // A size of 1 after adding marks the first listener, so the receiver is registered for
            // both the connectivity and the airplane mode broadcasts, and later listeners share
            // it.
            if (listeners.size == 1) {
                context.registerReceiver(
                    receiver,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )
                context.registerReceiver(
                    receiver,
                    IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED)
                )
            }
        }
    }

    /**
     * Each broadcast lands here with the current network operator string. A 5-character operator
     * such as "12345" is split by chunked(3) into mcc "123" and mnc "45", while null or any other
     * length gives two empty strings.
     */
    fun onNetworkOperatorChanged(operator: String?) {
        // The operator code is MCC (3 digits) followed by MNC
        val (mcc, mnc) = operator
            ?.takeIf { value -> value.length == 5 }
            ?.let { it.chunked(3) }
            ?: listOf("", "")
        val callEvent = ConnectivityEvent(
            connection(),
            isAirplaneModeOn,
            getRadioAccessTechnology(),
            mcc,
            mnc,
            TrackingEventSource.APP,
            serverClock.timer
        )
        // Only an event that does not equal lastEvent is cached and dispatched, and an equal one
        // is dropped.
        if (callEvent != lastEvent) {
            lastEvent = callEvent
            dispatchEvent(callEvent)
        }
    }

    /**
     * Will use privileged access (if the app got it granted)
     * to gather current mobile network currently connected, if any.
     * @return The kind of connectivity we got
     */
    private fun getRadioAccessTechnology(): RadioAccessTechnology {
        // Without fine location permission, no cell info is read and the result is unknown.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return RadioAccessTechnology.unknown
        }

        // The first cell of a listed type decides: CDMA or GSM gives 2G, WCDMA gives 3G and LTE
        // gives 4G, while other cell types are skipped. A missing TelephonyManager, a null list or
        // a list with no matching cell returns unknown.
        getTelephonyManager(context)?.allCellInfo?.forEach {
            if (it is CellInfoCdma) {
                return RadioAccessTechnology.rat_2g
            }
            if (it is CellInfoGsm) {
                return RadioAccessTechnology.rat_2g
            }
            if (it is CellInfoLte) {
                return RadioAccessTechnology.rat_4g
            }
            if (it is CellInfoWcdma) {
                return RadioAccessTechnology.rat_3g
            }
        } ?: return RadioAccessTechnology.unknown

        return RadioAccessTechnology.unknown
    }

    /**
     * @return The type of connectivity we currently have: wifi, cellular, ...
     */
    override fun connection(): Connection {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return Connection.none
        val networkInfo = cm.activeNetworkInfo
        // A network that is still connecting already counts. Mobile maps to cellular, wifi to wifi
        // and any other type to other.
        return if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            when (networkInfo.type) {
                ConnectivityManager.TYPE_MOBILE -> Connection.cellular
                ConnectivityManager.TYPE_WIFI -> Connection.wifi
                else -> Connection.other
            }
        } else Connection.none
    }

    override fun isInAirplaneMode(): Boolean = isAirplaneModeOn

    /**
     * The flag is read from system settings on every access, with 0 as the default when the
     * setting is missing, so any nonzero value means on.
     */
    val isAirplaneModeOn: Boolean
        get() =
            Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON,
                0
            ) != 0

    /**
     * The receiver is registered under two filters but handles both actions the same way.
     */
    private inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onNetworkOperatorChanged(getTelephonyManager(context)?.networkOperator)
        }
    }

    companion object {
        private val advertisementParserTag = ConnectivityMonitor::class.java.simpleName
    }
}
