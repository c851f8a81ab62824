/*
 * Holds the settings of one timetable info card. All properties are private, so other code reaches
 * them only through the generated equals, hashCode, toString and copy. count defaults to 0, and
 * type must always be given.
 */
package at.talrerix.ts.data.models.hafas

import at.talrerix.ts.data.models.infocards.CustomerVia

data class TimeTableInfoCard(
    private val filter: ConnectionFilter?,
    private val infoCardId: String? = null,
    private val scrollId: String?,
    private val from: Int?,
    private val to: Int?,
    private val datetimeDeparture: String? = null,
    private val datetimeArrival: String? = null,
    private val count: Int = 0,
    private val type: String,
    private val customerVias: List<CustomerVia>? = null
)
