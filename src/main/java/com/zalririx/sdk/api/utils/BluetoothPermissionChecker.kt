package com.zalririx.sdk.api.utils

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

/**
 * Helper class to check for Bluetooth permissions and enabled state.
 */
class BluetoothPermissionChecker constructor(private val context: Context) : PermissionChecker(context) {

    fun getContext(): Context = context

    /**
     * @return true if Bluetooth scanning is permitted
     */
    fun hasBluetoothScanPermission(): Boolean = missingPermissions().isEmpty()

    /**
     * @return true if Bluetooth is enabled
     */
    fun isBluetoothEnabled(): Boolean =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter?.isEnabled ?: false

    fun missingPermissions(): Set<String> {
        val permissions = when {
            // BLUETOOTH_ADMIN applies when either the device or the app's target SDK is below S;
            // BLUETOOTH_SCAN only when both are S or newer.
            android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                targetSdkVersion() < Build.VERSION_CODES.S -> Manifest.permission.BLUETOOTH_ADMIN
            else -> Manifest.permission.BLUETOOTH_SCAN
        }

        // Fine location is always required as well; an empty result means scanning is permitted.
        return setOf(Manifest.permission.ACCESS_FINE_LOCATION, permissions).filter { !permissionGranted(it) }.toSet()
    }

    private fun targetSdkVersion() = context.applicationInfo.targetSdkVersion
}
