/*
 * Pairs a list of connections with an optional reduced scope and an optional backend error. Both
 * of these are set after construction, and equality covers all three fields.
 */
package at.talrerix.ts.data.models.hafas

import at.talrerix.ts.data.models.error.BackendError
import at.talrerix.ts.data.models.infocards.Scope

class TimeTableInfoCardTicket(var connections: List<Connection>) {
    /**
     * This starts as null and is not part of the constructor, yet equals and hashCode still take
     * it into account.
     */
    var reducedScope: List<Scope>? = null
    var error: BackendError? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeTableInfoCardTicket) return false

        if (connections != other.connections) return false
        if (reducedScope != other.reducedScope) return false
        if (error != other.error) return false

        return true
    }

    /**
     * The three hashes are combined with the usual multiplier of 31, and null fields count as 0.
     * For example, a list hash of 5 with both fields null gives 31*(31*5+0)+0 = 4805.
     */
    override fun hashCode(): Int {
        var result = connections.hashCode()
        result = 31 * result + (reducedScope?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimeTableInfoCardTicket(" +
                "connections=$connections, " +
                "reducedScope=$reducedScope, " +
                "error=$error)"
    }
}
