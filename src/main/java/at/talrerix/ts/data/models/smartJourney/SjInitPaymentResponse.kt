/*
 * Holds an optional redirect URL, which defaults to null.
 */
package at.talrerix.ts.data.models.smartJourney

data class SjInitPaymentResponse(val redirectUrl: String? = null)
