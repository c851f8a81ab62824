/*
 * Describes a route as optional from and to StationInfo values plus an optional list of via
 * strings, with value equality over all three.
 */
package at.talrerix.ts.data.models.apiModels.infocard

import at.talrerix.ts.data.models.hafas.StationInfo

class Route(val from: StationInfo?, val to: StationInfo?, val vias: List<String>?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Route) return false

        if (from != other.from) return false
        if (to != other.to) return false
        // List equality is order-sensitive, so the same vias in another order make two routes
        // unequal; null matches only null.
        if (vias != other.vias) return false
        return true
    }

    override fun hashCode(): Int {
        var result = from?.hashCode() ?: 0
        result = 31 * result + (to?.hashCode() ?: 0)
        result = 31 * result + (vias?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Route(from=$from, to=$to, vias=$vias)"
    }
}
