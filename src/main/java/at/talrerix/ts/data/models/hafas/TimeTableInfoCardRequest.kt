/*
 * Holds request parameters for fetching timetable connections for an info card. Only type is
 * required, and count defaults to 0.
 */
package at.talrerix.ts.data.models.hafas

import at.talrerix.ts.data.models.infocards.CustomerVia

data class TimeTableInfoCardRequest(
    val filter: ConnectionFilter?,
    val infoCardId: String? = null,
    val scrollId: String?,
    val from: Int?,
    val to: Int?,
    val datetimeDeparture: String? = null,
    val datetimeArrival: String? = null,
    val count: Int = 0,
    val type: String,
    val customerVias: List<CustomerVia>? = null
)
