/*
 * Holds counts of unused, active, total and used multiplier tickets, plus lists of active and used
 * MultiplierTicketInfo, filled from JSON by Gson under the keys named in each SerializedName. Gson
 * writes the fields by reflection, so the private setters make the object read-only to other code
 * without blocking deserialisation. equals, hashCode and toString cover all six fields.
 */
package at.talrerix.ts.data.models.apiModels.infocard

import com.google.gson.annotations.SerializedName

class MultiplierInfo {
    @SerializedName("unused")
    var unusedCount = 0
        private set

    @SerializedName("active")
    var activeCount = 0
        private set

    @SerializedName("total")
    var totalCount = 0
        private set

    @SerializedName("used")
    var usedCount = 0
        private set

    @SerializedName("activeTickets")
    var activeTickets: List<MultiplierTicketInfo>? = null
        private set

    @SerializedName("usedTickets")
    var usedTickets: List<MultiplierTicketInfo>? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiplierInfo) return false
        if (unusedCount != other.unusedCount) return false
        if (activeCount != other.activeCount) return false
        if (totalCount != other.totalCount) return false
        if (usedCount != other.usedCount) return false
        // A null list equals only null, so one object with a missing list and another with an
        // empty list are unequal.
        if (if (activeTickets != null) activeTickets != other.activeTickets else other.activeTickets != null) return false
        return if (usedTickets != null) usedTickets == other.usedTickets else other.usedTickets == null
    }

    override fun hashCode(): Int {
        // Example with unused 1, active 2, total 3, used 0 and both lists null: 1, 33, 1026,
        // 31806, 985986, 30565566.
        var result = unusedCount
        result = 31 * result + activeCount
        result = 31 * result + totalCount
        result = 31 * result + usedCount
        result = 31 * result + if (activeTickets != null) activeTickets.hashCode() else 0
        result = 31 * result + if (usedTickets != null) usedTickets.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "MultiplierInfo(unusedCount=$unusedCount, activeCount=$activeCount, totalCount=$totalCount, usedCount=$usedCount, activeTickets=$activeTickets, usedTickets=$usedTickets)"
    }
}
