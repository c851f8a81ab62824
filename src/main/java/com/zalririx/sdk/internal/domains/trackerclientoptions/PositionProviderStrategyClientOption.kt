/*
 * Converts a position-provider strategy option to and from the text
 * "positionProviderStrategy:NAME", where NAME is a PositionProviderStrategy enum constant name, so
 * toString output can be fed back to fromString.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.PositionProviderStrategy
import java.util.Locale

data class PositionProviderStrategyClientOption(val positionProvider: PositionProviderStrategy) : TrackerClientOption(TrackerClientOption.OptionName.POSITION_PROVIDER_STRATEGY) {

    override fun toString(): String {
        return "$optionName:${positionProvider.name}"
    }

    companion object {
        fun fromString(trackerClientOptionString: String): PositionProviderStrategyClientOption? {
            // Only the text after the first colon is read, and the prefix is not checked;
            // uppercasing lets a lowercase value match an uppercase constant, and any name valueOf
            // rejects makes the method return null.
            val split = trackerClientOptionString.split(":".toRegex(), limit = 2).toTypedArray()
            if (split.size == 2) {
                try {
                    val positionProviderStrategy = PositionProviderStrategy.valueOf(split[1].uppercase(Locale.ROOT))
                    return PositionProviderStrategyClientOption(positionProviderStrategy)
                } catch (e: Exception) {
                    // Unknown strategy name: fall through and return null.
                }
            }
            return null
        }
    }
}
