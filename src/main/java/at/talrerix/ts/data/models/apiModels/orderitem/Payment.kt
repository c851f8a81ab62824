/*
 * Mutable payment record of amount and date. equals, hashCode and toString cover both fields, so
 * it compares by value inside OrderItemApiModel.
 */
package at.talrerix.ts.data.models.apiModels.orderitem

import java.time.LocalDateTime

class Payment {

    var amount: Double? = null

    var date: LocalDateTime? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Payment) return false

        if (amount != other.amount) return false
        if (date != other.date) return false

        return true
    }

    /**
     * A payment with both fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Payment(amount=$amount, date=$date)"
    }


}
