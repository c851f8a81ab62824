package app.infocard

import app.torrenor.SectionState
import at.talrerix.ts.data.models.hafas.Section

/**
 * Where a journey stands: the first section that resolves to a state, its index, the section right
 * after it and the percent of the section elapsed.
 */
data class TorreNorState(
    val sectionState: SectionState,
    val index: Int,
    val section: Section,
    val nextSection: Section?,
    val progress: Int
)
