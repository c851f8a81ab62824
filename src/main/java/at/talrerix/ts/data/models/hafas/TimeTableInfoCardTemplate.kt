/*
 * Wraps a list of connections and gives it hand-written value equality: two templates are equal
 * exactly when their connection lists are equal.
 */
package at.talrerix.ts.data.models.hafas

/**
 * connections is a var, so reassigning it changes the hash code; don't reassign it while the
 * object is a hash set member or map key.
 */
class TimeTableInfoCardTemplate(var connections: List<Connection>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeTableInfoCardTemplate) return false

        if (connections != other.connections) return false

        return true
    }

    override fun hashCode(): Int {
        return connections.hashCode()
    }

    override fun toString(): String {
        return "TimeTableInfoCardTemplate(connections=$connections)"
    }
}
