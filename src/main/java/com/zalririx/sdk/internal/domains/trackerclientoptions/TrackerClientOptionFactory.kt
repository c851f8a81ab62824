/*
 * Rebuilds a TrackerClientOption from its text form by testing the string against each OptionName
 * wire string in a fixed order and handing it to that type's own parser. The first matching branch
 * wins. A string that matches no branch yields null, and so does any parser that rejects its
 * value.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

object TrackerClientOptionFactory {
    fun fromString(trackerClientOptionString: String): TrackerClientOption? {
        // Most branches use contains rather than equality, so order matters: "syncInterval:60"
        // stops here and becomes SyncIntervalTrackerClientOption(60), and any text that holds an
        // earlier name is routed to that earlier branch.
        return if (trackerClientOptionString.contains(TrackerClientOption.OptionName.SYNC_INTERVAL.toString())) {
            SyncIntervalTrackerClientOption.fromString(trackerClientOptionString)
        } else if (trackerClientOptionString.contains(TrackerClientOption.OptionName.BACKGROUND_HIGH_ACCURACY_STRATEGY.toString())) {
            BackgroundHighAccuracyTrackerClientOption.fromString(trackerClientOptionString)
        } else if (trackerClientOptionString == TrackerClientOption.OptionName.CHECKOUT_WARNING_IGNORED.toString()) {
            CheckoutWarningIgnoredTrackerClientOption
        } else if (trackerClientOptionString == TrackerClientOption.OptionName.ADVANCED_ANALYTICS_DISABLED.toString()) {
            AdvancedAnalyticsDisabledTrackerClientOption
        } else if (trackerClientOptionString.contains(TrackerClientOption.OptionName.CHECKOUT_WARNING_INTERVAL.toString())) {
            CheckoutWarningIntervalClientOption.fromString(trackerClientOptionString)
        } else if (trackerClientOptionString.contains(TrackerClientOption.OptionName.HEARTBEAT_INTERVAL.toString())) {
            HeartbeatIntervalClientOption.fromString(trackerClientOptionString)
        } else if (trackerClientOptionString.contains(TrackerClientOption.OptionName.TRACKING_IDLE_TIMER.toString())) {
            TrackingIdleTimerClientOption.fromString(trackerClientOptionString)
        } else if (trackerClientOptionString.contains(TrackerClientOption.OptionName.BE_OUT_ENABLED.toString())) {
            // it has nothing else, so no need to call from string.
            BeOutEnabledClientOption
        } else if (trackerClientOptionString.contains(TrackerClientOption.OptionName.BE_OUT_POLLING_INTERVAL.toString())) {
            BeOutPollingIntervalTrackerClientOption.fromString(trackerClientOptionString)
        } else if (trackerClientOptionString.contains(TrackerClientOption.OptionName.PROCESSED_MOTION_DATA.toString())) {
            // Value-less options return their shared singleton, so any text after the name is
            // dropped.
            ProcessedMotionDataTrackerClientOption
        } else if (trackerClientOptionString.contains(TrackerClientOption.OptionName.POSITION_PROVIDER_STRATEGY.toString())) {
            PositionProviderStrategyClientOption.fromString(trackerClientOptionString)
        } else {
            // Reached by any text containing none of the option names.
            null
        }
    }
}
