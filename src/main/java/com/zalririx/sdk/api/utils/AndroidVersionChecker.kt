/*
 * Answers Android version questions; the Q result is computed once, when the object is first
 * initialized.
 */
package com.zalririx.sdk.api.utils

import android.os.Build

import androidx.core.os.BuildCompat

object AndroidVersionChecker {
    private val isQCodename: Boolean = BuildCompat.isAtLeastQ()
    private val isSdkAboveP: Boolean = Build.VERSION.SDK_INT > 28

    fun deviceRunsAtLeastAndroidP(): Boolean =
        android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /**
     * True if either the BuildCompat Q check or SDK_INT above 28 (API 29, which is Q) holds.
     */
    fun deviceRunsAtLeastAndroidQ(): Boolean = isQCodename || isSdkAboveP
}
