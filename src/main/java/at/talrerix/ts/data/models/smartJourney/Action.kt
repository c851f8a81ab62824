/*
 * Lists the three actions used by payment init and finalize models.
 */
package at.talrerix.ts.data.models.smartJourney

enum class Action {
	CREATE_SUBSCRIPTION,
	REACTIVATE_SUBSCRIPTION,
	CHANGE_PAYMENTFAVORITE
}
