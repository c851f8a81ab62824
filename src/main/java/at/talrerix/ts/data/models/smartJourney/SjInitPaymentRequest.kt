/*
 * Pairs an Action with a payment method, default CREDITCARD_WC, and an optional birth date.
 */
package at.talrerix.ts.data.models.smartJourney

data class SjInitPaymentRequest(
	val action: Action,
	val paymentMethod: String = "CREDITCARD_WC",
	val birthDate: String?
)
