/*
 * Holds an optional total price as a Double, which defaults to null.
 */
package at.talrerix.ts.data.models.smartJourney

data class SjPrice(val total: Double? = null)
