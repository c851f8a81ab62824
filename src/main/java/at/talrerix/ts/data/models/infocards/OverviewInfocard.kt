package at.talrerix.ts.data.models.infocards

import u5.c_2

/**
 * A plain class, not a data class, so equality is by reference, not fields.
 */
class OverviewInfocard(
    @field:c_2("infocardId")
    val infocardId: String? = null,
    @field:c_2("type")
    val type: String? = null
)
