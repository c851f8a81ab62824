/*
 * Names each reason the tracker can report as not ready and pairs it with label keys for a title,
 * a message and an optional button. SjStateData stores one entry and defaults it to NO_ERROR, so a
 * screen can look up the labels for the current state from the entry alone.
 */
package at.talrerix.ts.features.smartJourney.model

/**
 * buttonLabelKey defaults to null, so each entry built with only two keys has no button label key.
 */
enum class NotReadyErrorState(
    val titleLabelKey: String,
    val messageLabelKey: String,
    val buttonLabelKey: String? = null,
) {
    SERVER_FAILURE(
        "sg.stopsNearby.tracker.state.notReady.serverFailure.title",
        "sg.stopsNearby.tracker.state.notReady.serverFailure.text",
    ),
    AIRPLANE_MODE_ENABLED(
        "sg.stopsNearby.tracker.state.notReady.airplaneModeEnabled.title",
        "sg.stopsNearby.tracker.state.notReady.airplaneModeEnabled.text",
        "sg.stopsNearby.tracker.state.notReady.airplaneModeEnabled.button"
    ),
    LOCATION_SERVICES_WRONG_ACCURACY(
        "sg.stopsNearby.tracker.state.notReady.insufficientLocationAccuracy.title",
        "sg.stopsNearby.tracker.state.notReady.insufficientLocationAccuracy.text",
        "sg.stopsNearby.tracker.state.notReady.insufficientLocationAccuracy.button"
    ),
    LOCATION_SERVICE_NOT_AVAILABLE(
        "sg.stopsNearby.tracker.state.notReady.locationServiceNotAvailable.title",
        "sg.stopsNearby.tracker.state.notReady.locationServiceNotAvailable.text",
        "sg.stopsNearby.tracker.state.notReady.locationServiceNotAvailable.button"
    ),
    /**
     * Only the title key belongs to this entry alone. Its message and button keys are the same
     * strings as in LOCATION_SERVICES_WRONG_ACCURACY, so changing those labels changes both
     * states.
     */
    LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION(
        "sg.stopsNearby.tracker.state.notReady.insufficientAccuracyPermission.title",
        "sg.stopsNearby.tracker.state.notReady.insufficientLocationAccuracy.text",
        "sg.stopsNearby.tracker.state.notReady.insufficientLocationAccuracy.button"
    ),
    CONNECTIVITY(
        "sg.stopsNearby.tracker.state.notReady.connectivity.title",
        "sg.stopsNearby.tracker.state.notReady.connectivity.text",
        "sg.stopsNearby.tracker.state.notReady.connectivity.button"
    ),
    NO_NEARBY_STATION(
        "sg.stopsNearby.tracker.state.notReady.noNearbyStations.title",
        "sg.stopsNearby.tracker.state.notReady.noNearbyStations.text",
    ),
    /**
     * Unlike the other entries, this one passes an empty message key and no button key.
     */
    LOADING_STATIONS(
        "sj.stopsNearby.tracker.state.notReady.loadingStations",
        "",
    ),
    UNABLE_TO_DISPLAY_TICKET(
        "sg.stopsNearby.tracker.state.notReady.unableToDisplayTicket.title",
        "sg.stopsNearby.tracker.state.notReady.unableToDisplayTicket.text",
    ),
    TRACKING_ELSEWHERE(
        "sg.stopsNearby.tracker.state.notReady.trackingElsewhere.title",
        "sg.stopsNearby.tracker.state.notReady.trackingElsewhere.text",
    ),
    EXPIRED_CLIENT(
        "sg.stopsNearby.tracker.state.notReady.expiredClient.title",
        "sg.stopsNearby.tracker.state.notReady.expiredClient.text",
    ),

    /**
     * This entry and NO_ERROR pass empty title and message keys and keep the null button key.
     */
    STATION_LOOKUP_DISABLED("",""),
    NO_ERROR("", ""),
}
