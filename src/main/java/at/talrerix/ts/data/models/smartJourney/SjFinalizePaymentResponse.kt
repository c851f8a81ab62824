/*
 * Holds an optional Action, which defaults to null when none is supplied.
 */
package at.talrerix.ts.data.models.smartJourney

data class SjFinalizePaymentResponse(val action: Action? = null)
