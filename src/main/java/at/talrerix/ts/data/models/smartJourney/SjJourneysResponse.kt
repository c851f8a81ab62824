/*
 * Holds a nullable list of SjJourney entries, which defaults to null.
 */
package at.talrerix.ts.data.models.smartJourney

data class SjJourneysResponse(val journeys: List<SjJourney>? = null) {

}
