/*
 * Holds one order item as a plain record of ids, validity times, tickets, card items, payment and
 * device details. Only orderTime, undoTimespan and the body flag acquiredOnThisDevice can change
 * after construction, and subscription status is derived from the card items.
 */
package at.talrerix.ts.data.local.entities

import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.data.models.apiModels.infocard.MultiplierInfo
import at.talrerix.ts.data.models.apiModels.infocard.ProductDescription
import at.talrerix.ts.data.models.apiModels.orderitem.CalendarInformation
import at.talrerix.ts.data.models.apiModels.orderitem.DiscountCardLink
import at.talrerix.ts.data.models.apiModels.orderitem.InsuranceData
import at.talrerix.ts.data.models.apiModels.orderitem.OrderItemTicketData
import at.talrerix.ts.data.models.apiModels.orderitem.Payment
import at.talrerix.ts.data.models.infocards.CardItem
import at.talrerix.ts.data.models.infocards.ValidityInfo
import java.time.LocalDateTime

/**
 * As a data class, its equals, hashCode, copy and toString use only these constructor properties.
 * Nullable ones, such as validFrom and validTo, can each be absent on their own.
 */
data class OrderItemEntity(val id: String, val orderId: String,
                           val discountCardLinks: List<DiscountCardLink>, val insuranceData: InsuranceData?,
                           val insured: Boolean, val cancellationText: LangModel?,
                           val cancellationPossible: Boolean, var orderTime: LocalDateTime?,
                           val calendarInformation: CalendarInformation?,
                           val validFrom: LocalDateTime?, val validTo: LocalDateTime?,
                           var undoTimespan: Long,
                           val tickets: List<OrderItemTicketData>,
                           val cardItems: List<CardItem>,
                           val multiplierInfo: MultiplierInfo?,
                           val payment: Payment?,
                           val productDescriptions: List<ProductDescription>,
                           val validityInfo: ValidityInfo?,
                           val deviceId: String?,
                           val deviceType: String?) {
    /**
     * This flag is declared in the class body, so equals, hashCode, copy and toString ignore it.
     * Every copy starts with false, and the flag must be set again.
     */
    var acquiredOnThisDevice: Boolean = false

    // True when the first card item carries an active subscription
    fun isSubscription(): Boolean = cardItems.firstOrNull()?.subscription?.active == true
}
