/*
 * Captures the device's Bluetooth state as a "btStatus" event that always carries the APP source.
 * The factory of() uses BluetoothPermissionChecker to pick a BluetoothStatus. The constructor then
 * turns that status into a boolean and a string. Equality and hashing use only the string state,
 * so two events with the same state but different timestamps compare equal.
 */
package com.zalririx.sdk.internal.domains.events

import android.content.Context
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.BluetoothStatus
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("btStatus")
internal class BluetoothStatusEvent : TrackingEvent {

        companion object {
                fun of(context: Context, timestamp: SourcedInstant): BluetoothStatusEvent {
                        val permissionChecker = BluetoothPermissionChecker(context)
                        // Permission is tested first, so a device with Bluetooth switched on but
                        // no scan permission reports PERMISSION_DENIED, not ON.
                        val status = when {
                                !permissionChecker.hasBluetoothScanPermission() -> BluetoothStatus.PERMISSION_DENIED
                                permissionChecker.isBluetoothEnabled() -> BluetoothStatus.ON
                                else -> BluetoothStatus.OFF
                        }
                        return BluetoothStatusEvent(status, timestamp)
                }
        }

        @SerialName("enabled")
        val isEnabled: Boolean
        val state: String

        internal constructor(
                status: BluetoothStatus,
                timestamp: SourcedInstant
        ) : super(TrackingEventSource.APP, timestamp) {
                // Only ON gives true, and OFF and PERMISSION_DENIED both give false, so state is
                // the only field that tells those two apart.
                isEnabled = status == BluetoothStatus.ON
                state = when (status) {
                        BluetoothStatus.ON -> "on"
                        BluetoothStatus.OFF -> "off"
                        BluetoothStatus.PERMISSION_DENIED -> "nopermission"
                }
        }

        /**
         * A null or a different class casts to null, and null never equals the non-null state, so
         * the result is false.
         */
        override fun equals(other: Any?) = (other as? BluetoothStatusEvent)?.state == state
        override fun hashCode(): Int = state.hashCode()
}
