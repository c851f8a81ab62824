package com.zalririx.sdk.internal

/**
 * Remembers which motion data version has been stored on this device.
 */
internal interface MotionDataVersionStore {
    suspend fun storeCurrentVersion()

    suspend fun isCurrentVersionStored(): Boolean

    suspend fun clearVersion()
}
