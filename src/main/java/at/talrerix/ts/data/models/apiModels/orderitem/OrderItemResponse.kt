/*
 * Wraps an API order item with its order time and maps it to the local OrderItemEntity. toEntity
 * copies each field across and fills in defaults for nulls. equals and hashCode delegate to the
 * item's own field-wise equality.
 */
package at.talrerix.ts.data.models.apiModels.orderitem

import at.talrerix.ts.data.local.entities.OrderItemEntity
import java.time.LocalDateTime

class OrderItemResponse(
    private val orderItem: OrderItemApiModel? = null,

    private val orderTime: LocalDateTime? = null
) {

    /**
     * Returns null when orderItem is null. Otherwise it reads it.id and it.orderId, which throw if
     * those lateinit fields were never set. orderTime comes from this wrapper, not from the item.
     */
    fun toEntity(): OrderItemEntity? {
        return orderItem?.let {
            // Null lists become empty lists and a null undoTimespan becomes 0L, so 30 maps to 30L.
            // The other nullable fields pass through unchanged.
            OrderItemEntity(
                id = it.id,
                orderId = it.orderId,
                discountCardLinks = it.discountCardLinks ?: listOf(),
                insuranceData = it.insuranceData,
                insured = it.insured,
                cancellationText = it.cancellationText,
                cancellationPossible = it.cancellationPossible,
                orderTime = orderTime,
                calendarInformation = it.calendarInformation,
                validFrom = it.validFrom,
                validTo = it.validTo,
                undoTimespan = it.undoTimespan?.toLong() ?: 0,
                tickets = it.tickets ?: listOf(),
                cardItems = it.cardItems ?: listOf(),
                multiplierInfo = it.multiplierInfo,
                payment = it.payment,
                productDescriptions = it.productDescriptions ?: listOf(),
                validityInfo = it.validityInfo,
                deviceId = it.deviceId,
                deviceType = it.deviceType
            )
        }
    }

    override fun toString(): String {
        return "OrderItemResponse(orderItem=$orderItem, orderTime=$orderTime)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderItemResponse) return false

        if (orderItem != other.orderItem) return false
        if (orderTime != other.orderTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderItem?.hashCode() ?: 0
        result = 31 * result + (orderTime?.hashCode() ?: 0)
        return result
    }


}
