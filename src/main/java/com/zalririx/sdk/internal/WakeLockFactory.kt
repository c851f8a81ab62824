/*
 * Creates a partial wake lock tagged with the given id, or returns null when the context yields no
 * PowerManager.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.os.PowerManager

internal object WakeLockFactory : (String, Context) -> PowerManager.WakeLock? {
    override fun invoke(wakeLockId: String, context: Context): PowerManager.WakeLock? {
        return (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                wakeLockId
            )
    }
}
