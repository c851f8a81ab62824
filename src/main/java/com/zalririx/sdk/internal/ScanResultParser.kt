/*
 * Turns a BLE scan result into a Beacon by finding the manufacturer-specific record in its
 * advertisement bytes and reading fixed offsets from that record's payload; any input it cannot
 * read yields null.
 */
package com.zalririx.sdk.internal

import android.bluetooth.le.ScanResult

internal object ScanResultParser {

    fun parse(scanResult: ScanResult): Beacon? {
        val advertisementBytes = scanResult.scanRecord?.bytes ?: return null
        // Records of any other total length are rejected before parsing.
        if (advertisementBytes.size != 62) return null
        val iBeaconRecord = AdvertisementParser(advertisementBytes).records.find {
            it.type.toInt() == -1 // AD type 0xFF: manufacturer specific data
        }
        try {
            // Offsets are relative to payloadStart: bytes 4 to 20 give the 16-byte UUID, 20 to 22
            // major, 22 to 24 minor and byte 24 tx power, and no manufacturer record gives null.
            // The tx byte is read as signed, so 0xC5 gives 197 - 256 = -59.
            return iBeaconRecord?.let {
                Beacon(
                    uuid = BytesValue.fromRange(
                        advertisementBytes,
                        it.payloadStart + 4,
                        it.payloadStart + 20
                    ).toUUID().toString(),
                    major = BytesValue.fromRange(
                        advertisementBytes,
                        it.payloadStart + 20,
                        it.payloadStart + 22
                    ).toInt(),
                    minor = BytesValue.fromRange(
                        advertisementBytes,
                        it.payloadStart + 22,
                        it.payloadStart + 24
                    ).toInt(),
                    rssi = scanResult.rssi,
                    txPower = try { // Signed tx power byte, null when it matches Beacon.allFieldsMask
                        (advertisementBytes[it.payloadStart + 24].toInt() and 0xff).let { v ->
                            if (v > 127) v - 256
                            else v
                        }.takeIf { v -> v != Beacon.allFieldsMask }
                    } catch (e: NumberFormatException) {
                        0
                    },
                    proximity = "unknown",
                    accuracy = -1.0
                )
            }
        } catch (e: NumberFormatException) {
            // A NumberFormatException from the value conversions drops the whole beacon.
            return null
        }
    }
}
