/*
 * Holds one params string for the finalize-payment request.
 */
package at.talrerix.ts.data.models.smartJourney

data class SjFinalizePaymentRequest(val params: String)
