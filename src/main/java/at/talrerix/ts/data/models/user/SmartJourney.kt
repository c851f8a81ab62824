/*
 * Holds the active and locked flags, the last change date of the active flag as text, and a nested
 * PaymentFavorite. Equality and hashing include the favorite through its own six-field comparison.
 */
package at.talrerix.ts.data.models.user

class SmartJourney
{
    var active: Boolean? = null
    var locked: Boolean? = null
    var lastChangeDateOfActiveFlag: String? = null
    var paymentFavorite: PaymentFavorite? = null


    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is SmartJourney) return false

        if (active != other.active) return false
        if (locked != other.locked) return false
        if (lastChangeDateOfActiveFlag != other.lastChangeDateOfActiveFlag) return false
        if (paymentFavorite != other.paymentFavorite) return false

        return true
    }

    override fun hashCode(): Int
    {
        // All four fields are nullable; Kotlin's nullable hashCode extension makes each null
        // contribute 0.
        var result = active.hashCode()
        result = 31 * result + locked.hashCode()
        result = 31 * result + lastChangeDateOfActiveFlag.hashCode()
        result = 31 * result + paymentFavorite.hashCode()
        return result
    }


    override fun toString(): String
    {
        return "SmartJourney(active=$active, locked=$locked, lastChangeDateOfActiveFlag=$lastChangeDateOfActiveFlag, paymentFavorite=$paymentFavorite)"
    }
}
