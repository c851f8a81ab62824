/*
 * Detects battery-saver mode across devices by checking two vendor system settings first and only
 * then Android's PowerManager flag. It also registers and unregisters a caller's receiver for
 * vendor and platform power-mode broadcasts. Because battery-changed is in the filter as well, the
 * receiver also fires on ordinary battery updates.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat

class PowerSaveChecker(
    private val context: Context,
) {
    /**
     * Returns -1 when the setting does not exist, which matches neither vendor check, so a missing
     * setting counts as off.
     */
    private fun readSystemSettingInt(key: String): Int {
        return Settings.System.getInt(context.contentResolver, key, -1)
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is logged and ignored so repeated calls do no harm.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Log.d(TAG, "Unable to unregister receiver")
        }
    }

    fun registerReceiver(receiver: BroadcastReceiver) {
        val intentFilter =
            IntentFilter().apply {
                //  Xiaomi
                addAction("miui.intent.action.POWER_SAVE_MODE_CHANGED")
                //  Huawei
                addAction("huawei.intent.action.POWER_MODE_CHANGED_ACTION")
                addAction(Intent.ACTION_BATTERY_CHANGED)
                // Android case for POWER_SAVE_MODE_CHANGED action
                addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
            }
        // Registered as exported so that broadcasts sent by other packages, such as the vendor
        // actions, can reach the receiver.
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
    }

    fun isPowerSaveMode(): Boolean {
        // If either vendor setting reports power saving, the result is true without consulting
        // PowerManager.
        if (isPowerSaveModeOpen() || isSmartModeEnabled()) {
            return true
        }

        // Default Android mode check
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        if (powerManager == null) {
            Log.d(TAG, "Could not find PowerManager")
            return false
        }

        return powerManager.isPowerSaveMode
    }

    /**
     * Checks the vendor smart mode system setting.
     */
    private fun isSmartModeEnabled(): Boolean {
        return readSystemSettingInt("SmartModeStatus") == 4
    }

    private fun isPowerSaveModeOpen(): Boolean {
        return readSystemSettingInt("POWER_SAVE_MODE_OPEN") == 1
    }

    companion object {
        private val TAG = PowerSaveChecker::class.java.simpleName
    }
}
