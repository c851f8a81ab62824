/*
 * Keeps a private WorkManager; its companion object is empty.
 */
package com.zalririx.sdk.internal

import androidx.work.WorkManager

internal class WorkManagerWrapper(private val workManager: WorkManager) {
    companion object
}
