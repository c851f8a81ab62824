/*
 * Tracker client option that names the background high-accuracy strategy, written as the option
 * name, a colon, then the strategy name.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

data class BackgroundHighAccuracyTrackerClientOption(val highAccuracyStrategyName: BackgroundHighAccuracyStrategyName):
    TrackerClientOption(TrackerClientOption.OptionName.BACKGROUND_HIGH_ACCURACY_STRATEGY) {
    override fun toString(): String {
        return "$optionName:$highAccuracyStrategyName"
    }

    companion object {
        /**
         * Splits on the first colon only and resolves the rest with valueOf, which must match a
         * constant name exactly. A missing colon returns null, and an unknown name throws inside
         * the try, which also returns null.
         */
        fun fromString(trackerClientOptionString: String): BackgroundHighAccuracyTrackerClientOption? {
            return try {
                val strategyName = trackerClientOptionString.split(":", limit = 2)
                if (strategyName.size == 2) {
                    BackgroundHighAccuracyTrackerClientOption(
                        BackgroundHighAccuracyStrategyName.valueOf(
                            strategyName[1]
                        )
                    )
                } else {
                    null
                }
            } catch (ex: Exception) {
                null
            }
        }
    }
}
