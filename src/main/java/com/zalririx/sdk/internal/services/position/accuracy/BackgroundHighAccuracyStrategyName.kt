package com.zalririx.sdk.internal.services.position.accuracy

import android.os.Build

enum class BackgroundHighAccuracyStrategyName {
    LIMITED,

    DISABLED,

    REPEATING;

    /**
     * Evaluated once, when the companion is first used; the brand match is exact and
     * case-sensitive.
     */
    companion object {
        // Huawei devices default to DISABLED, all others to REPEATING
        val default: BackgroundHighAccuracyStrategyName = if (Build.BRAND == "HUAWEI") DISABLED else REPEATING
    }
}
