/*
 * Lists Bluetooth states, with denied permission kept as its own case.
 */
package com.zalririx.sdk.internal.domains

internal enum class BluetoothStatus {
  ON,
  OFF,
  PERMISSION_DENIED
}
