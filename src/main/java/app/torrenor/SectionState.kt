/*
 * Names the four section phases that InfoCardFactory switches on for progress and card choice.
 */
package app.torrenor

enum class SectionState {
    PRESENT,
    PRE_DEPARTURE,
    SWITCHING,
    DESTINATION_REACHED
}
