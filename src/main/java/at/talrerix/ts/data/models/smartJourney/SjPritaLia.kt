/*
 * Ties a required journeyId to optional ticket and aztecCode strings.
 */
package at.talrerix.ts.data.models.smartJourney

data class SjPritaLia(
	var journeyId: String,
	var ticket: String?,
	var aztecCode: String?,
)
