package at.talrerix.ts.data.models.infocards

import u5.c_2

/**
 * The list itself may be null, not just empty; callers must handle both cases.
 */
data class OverviewInfocards(
    @field:c_2("t1Infocards")
    val infoCards: List<OverviewInfocard>? = null
)
