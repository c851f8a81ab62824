/*
 * Combines the current tracking state with whether a valid subscription exists.
 */
package at.talrerix.ts.data.models.smartJourney

data class SjUserInfo(
    var activeSmartJourneyTracking: SmartJourneyTrackingState,
    var validSubscription: Boolean,
) {
}
