/*
 * Tracks wake locks by id: acquire creates one through the factory, stores it and holds it for at
 * most 15 seconds; release removes and releases it.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.os.PowerManager

internal object WakeLockManager {
    private val locks = mutableMapOf<String, PowerManager.WakeLock>()
    private var lockFactory: (String, Context) -> PowerManager.WakeLock? = WakeLockFactory

    fun release(wakeId: String): Unit? {
        synchronized(this) {
            // Returns null when no lock is stored for the id.
            return locks.remove(wakeId)?.release()
        }
    }

    fun acquire(wakeId: String, context: Context): Unit? = synchronized(this) {
        val lock = lockFactory.invoke(wakeId, context)
        val timeoutMs = 15_000L
        lock?.let {
            locks[wakeId] = it
            it.acquire(timeoutMs)
        }
    }
}
