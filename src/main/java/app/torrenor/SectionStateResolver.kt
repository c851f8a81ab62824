package app.torrenor

import app.config.fromEpochMillis
import at.talrerix.ts.data.models.hafas.Section

/**
 * The state of one section of the journey at currentTime (epoch millis); null when the journey
 * has already moved past this section (a later one resolves) or its times are missing.
 */
class SectionStateResolver(
    private val section: Section,
    private val sections: List<Section>,
    private val currentTime: Long
) {

    fun resolve(): SectionState? {
        val now = fromEpochMillis(currentTime)
        val departure = section.from.effectiveDeparture ?: return null
        val arrival = section.to.effectiveArrival ?: return null
        if (now.isBefore(departure)) return SectionState.PRE_DEPARTURE
        if (now.isBefore(arrival)) return SectionState.PRESENT
        val nextSection = sections.getOrNull(sections.indexOf(section) + 1)
            ?: return SectionState.DESTINATION_REACHED
        val nextDeparture = nextSection.from.effectiveDeparture ?: return null
        return if (now.isBefore(nextDeparture)) SectionState.SWITCHING else null
    }
}
