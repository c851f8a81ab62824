/*
 * Holds the optional punch time and validity end of one multiplier ticket, read by Gson from the
 * keys punchedAt and validTo, with value equality over both LocalDateTime fields.
 */
package at.talrerix.ts.data.models.apiModels.infocard

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

class MultiplierTicketInfo {
    @SerializedName("punchedAt")
    var punchedAt: LocalDateTime? = null
        private set

    @SerializedName("validTo")
    var validTo: LocalDateTime? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiplierTicketInfo) return false
        // LocalDateTime carries no zone, so equal wall-clock times compare equal; a null field
        // matches only null.
        if (if (punchedAt != null) punchedAt != other.punchedAt else other.punchedAt != null) return false
        return if (validTo != null) validTo == other.validTo else other.validTo == null
    }

    override fun hashCode(): Int {
        var result = punchedAt?.hashCode() ?: 0
        result = 31 * result + if (validTo != null) validTo.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "MultiplierTicketInfo(punchedAt=$punchedAt, validTo=$validTo)"
    }
}
