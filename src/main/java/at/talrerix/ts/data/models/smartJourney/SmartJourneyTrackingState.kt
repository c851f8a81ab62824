/*
 * Says whether tracking is off, on the current device, or on another device.
 */
package at.talrerix.ts.data.models.smartJourney

enum class SmartJourneyTrackingState {
	NONE,
	CURRENT_DEVICE,
	OTHER_DEVICE,
}
