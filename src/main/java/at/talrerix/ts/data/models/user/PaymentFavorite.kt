/*
 * Describes a stored payment method: brand, expiry month and year, last digits, method name and
 * creation time, all nullable. Equality compares all six fields, and the hash folds them in the
 * same order with multiplier 31.
 */
package at.talrerix.ts.data.models.user

class PaymentFavorite
{
    var brand: String? = null
    var expirationMonth: Int? = null
    var expirationYear: Int? = null
    var lastDigits: String? = null
    var paymentMethod: String? = null
    var createdAt: String? = null

    // createdAt and lastDigits are compared as raw text, not parsed, so only identical strings
    // match.
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is PaymentFavorite) return false

        if (brand != other.brand) return false
        if (expirationMonth != other.expirationMonth) return false
        if (expirationYear != other.expirationYear) return false
        if (lastDigits != other.lastDigits) return false
        if (paymentMethod != other.paymentMethod) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int
    {
        // A null brand starts the result at 0; for example with brand null and expirationMonth 5
        // the next line gives 31 * 0 + 5 = 5.
        var result = brand.hashCode()
        result = 31 * result + (expirationMonth?.hashCode() ?: 0)
        result = 31 * result + (expirationYear?.hashCode() ?: 0)
        result = 31 * result + (lastDigits?.hashCode() ?: 0)
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        return "PaymentFavorite(brand=$brand, expirationMonth=$expirationMonth, expirationYear=$expirationYear, lastDigits=$lastDigits, paymentMethod=$paymentMethod, createdAt=$createdAt)"
    }
}
