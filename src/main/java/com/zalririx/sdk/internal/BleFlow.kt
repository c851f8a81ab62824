/*
 * Turns BLE scan callbacks into a shared flow of parsed beacon results, and keeps a warnings store
 * in step with Bluetooth's on/off state and with missing permissions. scanResults wraps a
 * ScanCallback and a Bluetooth state receiver in a callbackFlow, and the receiver starts or stops
 * the scan as the adapter toggles. startScan checks permissions first. When some are missing, it
 * posts a warning that holds a retry action calling startScan again, instead of scanning. The flow
 * is shared in externalScope, so all collectors reuse one scan, which closes when the last
 * collector leaves.
 */
package com.zalririx.sdk.internal

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Context.BLUETOOTH_SERVICE
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn

internal class BleFlow(
    private val context: Context,
    private val externalScope: CoroutineScope,
    private val bluetoothPermissionChecker: BluetoothPermissionChecker,
    private val warningManager: WarningsStore,
) {

    @SuppressLint("MissingPermission")
    private fun getScanner(context: Context): BluetoothLeScanner? {
        return try {
            val bleManager = context.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            bleManager.adapter?.bluetoothLeScanner
        } catch (e: Exception) {
            Log.d(TAG, "bleScanner exception", e)
            null
        }
    }

    fun scanResults() = callbackFlow {

        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                // trySend never suspends, so if the flow's buffer is full the result is dropped
                // rather than blocking the Bluetooth callback thread.
                trySend(result)
            }
        }

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                intent?.let {
                    if (it.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                        val state = it.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                        when (state) {
                            BluetoothAdapter.STATE_ON -> {
                                Log.d(TAG, "STATE_ON")
                                startScan(callback)
                                warningManager.removeWarnings(setOf(JourneyTracking.Warning.BluetoothDisabled))
                            }
                            BluetoothAdapter.STATE_OFF -> {
                                Log.d(TAG, "STATE_OFF")
                                stopScan(callback)
                                warningManager.addWarnings(setOf(JourneyTracking.Warning.BluetoothDisabled))
                            }
                            else -> {
                                // Intermediate states such as turning on or turning off are only
                                // logged; the scan follows the final ON or OFF broadcast.
                                Log.d(TAG, "state = $state")
                            }
                        }
                    }
                }
            }
        }

        // The receiver only reports later changes, so the warning is set from the current state
        // before registering.
        if (!bluetoothPermissionChecker.isBluetoothEnabled()) {
            warningManager.addWarnings(setOf(JourneyTracking.Warning.BluetoothDisabled))
        } else {
            warningManager.removeWarnings(setOf(JourneyTracking.Warning.BluetoothDisabled))
        }

        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        Log.d(TAG, "registerReceiver")
        startScan(callback)

        // This runs when the shared flow stops its upstream, that is, when no collector remains.
        // Unregistering is guarded because it throws if the receiver is no longer registered.
        awaitClose {
            stopScan(callback)
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                Log.e(TAG, "unregister Bluetooth receiver", e)
            }
        }
    }.mapNotNull {
        // Results that ScanResultParser.parse maps to null are dropped before sharing.
        it.let { it1 -> ScanResultParser.parse(it1) }
    }.shareIn(
        externalScope,
        SharingStarted.WhileSubscribed()
    )

    @SuppressLint("MissingPermission")
    private fun startScan(callback: ScanCallback) {

        val currentWarnings = warningManager.snapshotWarnings()
        val oldWarning = currentWarnings.filterIsInstance<JourneyTracking.Warning.BluetoothMissingPermissions>().firstOrNull()
        val permissions = bluetoothPermissionChecker.missingPermissions()
        if (permissions.isEmpty()) {
            if (oldWarning != null) {
                warningManager.removeWarnings(setOf(oldWarning))
            }

            val settings: ScanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .build()
            // Apple company id followed by the iBeacon type and length bytes
            val filter = ScanFilter.Builder()
                .setManufacturerData(
                    0x004C,
                    byteArrayOf(0x02, 0x15)
                )
                .build()
            getScanner(context)?.startScan(
                listOf(filter),
                settings,
                callback
            )
        } else {
            // Only one missing-permissions warning is kept. It is replaced only when the set of
            // missing permissions changes, so repeated calls with the same set leave it untouched.
            if (oldWarning == null) {
                // The warning carries a retry action that reruns this check, which starts scanning
                // once the permissions are granted.
                val newWarning = JourneyTracking.Warning.BluetoothMissingPermissions(permissions) {
                    startScan(callback)
                }
                warningManager.addWarnings(setOf(newWarning))
            } else {
                if (oldWarning.permissions != permissions) {
                    warningManager.removeWarnings(setOf(oldWarning))
                    val newWarning = JourneyTracking.Warning.BluetoothMissingPermissions(permissions) {
                        startScan(callback)
                    }
                    warningManager.addWarnings(setOf(newWarning))
                }
            }
            // Ensures no scan stays active on this callback while permissions are missing.
            stopScan(callback)
        }
    }

    @SuppressLint("MissingPermission")
    private fun stopScan(callback: ScanCallback) {
        getScanner(context)?.stopScan(callback)
    }

    companion object {
        private const val TAG = "BleFlow"
    }
}
