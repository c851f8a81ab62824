/*
 * Pairs an optional AcquisitionType with an optional AcquisitionSubType as a value object: two
 * instances are equal when both enums match, and null matches only null.
 */
package at.talrerix.ts.data.models.apiModels.infocard

class AcquisitionInfo(val type: AcquisitionType? = null, val subType: AcquisitionSubType? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcquisitionInfo) return false

        if (type != other.type) return false
        if (subType != other.subType) return false

        return true
    }

    override fun hashCode(): Int {
        // Enum hash codes are identity-based, so this result is stable only within one process;
        // both fields null gives 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (subType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AcquisitionInfo(type=$type, subType=$subType)"
    }
}
