package at.talrerix.ts.features.smartJourney.model

/**
 * SJ warnings types that can be displayed to the user.
 *
 * Each entry is related to a warning/notification type and can be used to display corresponding label to user.
 *
 * @param titleLabelKey Key for the modal title label.
 * @param titleShortLabelKey Key for the short title label.
 * @param messageLabelKey Key for the modal message label.
 * @param messageShortLabelKey Key for the short message label.
 */
enum class SjWarning(
    val titleLabelKey: String,
    val titleShortLabelKey: String,
    val messageLabelKey: String,
    val messageShortLabelKey: String,
){
    /**
     * For this entry and POWER_SAVING_ENABLED, the modal keys start with "sg." and the short keys
     * start with "sj.". Renaming one set leaves the other unchanged.
     */
    OUT_OF_COMMUNITY(
        titleLabelKey = "sg.tracker.notification.outOfCommunity.modal.title",
        titleShortLabelKey = "sj.tracker.notification.outOfCommunity.title",
        messageLabelKey = "sg.tracker.notification.outOfCommunity.modal.message",
        messageShortLabelKey = "sj.tracker.notification.outOfCommunity.message"
    ),
    POWER_SAVING_ENABLED(
        titleLabelKey = "sg.tracker.travelling.warning.batterySavingModeActivated.modal.title",
        titleShortLabelKey = "sj.tracker.travelling.warning.batterySavingModeActivated.title",
        messageLabelKey = "sg.tracker.travelling.warning.batterySavingModeActivated.modal.text",
        messageShortLabelKey = "sj.tracker.travelling.warning.batterySavingModeActivated.text"
    ),
    /**
     * All four keys here use the "sg.stopsNearby" prefix. The modal and short keys differ only by
     * the ".modal" segment.
     */
    CHECKOUT_ISSUE(
        titleLabelKey = "sg.stopsNearby.tracker.state.checkingOut.lowgps.modal.title",
        titleShortLabelKey = "sg.stopsNearby.tracker.state.checkingOut.lowgps.title",
        messageLabelKey = "sg.stopsNearby.tracker.state.checkingOut.lowgps.modal.text",
        messageShortLabelKey = "sg.stopsNearby.tracker.state.checkingOut.lowgps.text"
    ),
    /**
     * Tracking is idle.
     */
    TRACKING_IDLE(
        titleLabelKey = "sj.tracker.state.trackingIdle.locationService.notAvailable.modal.title",
        titleShortLabelKey = "sj.tracker.state.trackingIdle.locationService.notAvailable.title",
        messageLabelKey = "sj.tracker.state.trackingIdle.locationService.notAvailable.modal.text",
        messageShortLabelKey = "sj.tracker.state.trackingIdle.locationService.notAvailable.text"
    ),
}
