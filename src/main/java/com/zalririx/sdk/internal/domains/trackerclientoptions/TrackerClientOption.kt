/*
 * Base type for tracker client options, each identified by an OptionName whose wire string starts
 * its text form. Subclasses that carry a value append ":value" in their own toString, while the
 * value-less singletons below print only the name. TrackerClientOptionFactory matches these same
 * strings to rebuild options, and kotlinx serialization of the type goes through
 * TrackerClientOptionSerializer.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.TrackerClientOptionSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TrackerClientOptionSerializer::class)
abstract class TrackerClientOption(val optionName: OptionName) {
    /**
     * toString returns the constructor string, not the constant name, and these spellings are what
     * the factory and each subclass's fromString and toString rely on; changing one stops strings
     * written with the old spelling from parsing.
     */
    enum class OptionName(private val optionName: String) {
        BACKGROUND_HIGH_ACCURACY_STRATEGY("highAccuracyStrategy"),
        SYNC_INTERVAL("syncInterval"),
        CHECKOUT_WARNING_IGNORED("checkoutWrngIgnored"),
        CHECKOUT_WARNING_INTERVAL("checkoutWarningInterval"),
        HEARTBEAT_INTERVAL("heartbeatInterval"),
        TRACKING_IDLE_TIMER("trackingIdleTimer"),
        BE_OUT_ENABLED("beOutEnabled"),
        BE_OUT_POLLING_INTERVAL("beOutPollingInterval"),
        ADVANCED_ANALYTICS_DISABLED("advancedAnalyticsDisabled"),
        PROCESSED_MOTION_DATA("processedMotionData"),
        POSITION_PROVIDER_STRATEGY("positionProviderStrategy");

        override fun toString(): String {
            return optionName
        }
    }

    /**
     * Prints only the wire name, which is the whole text form of the value-less singletons.
     */
    override fun toString(): String {
        return optionName.toString()
    }
}

/**
 * Options that carry no value: the name alone switches each on.
 */
object AdvancedAnalyticsDisabledTrackerClientOption : TrackerClientOption(TrackerClientOption.OptionName.ADVANCED_ANALYTICS_DISABLED)
object BeOutEnabledClientOption : TrackerClientOption(TrackerClientOption.OptionName.BE_OUT_ENABLED)
object CheckoutWarningIgnoredTrackerClientOption : TrackerClientOption(TrackerClientOption.OptionName.CHECKOUT_WARNING_IGNORED)
object ProcessedMotionDataTrackerClientOption : TrackerClientOption(TrackerClientOption.OptionName.PROCESSED_MOTION_DATA)
