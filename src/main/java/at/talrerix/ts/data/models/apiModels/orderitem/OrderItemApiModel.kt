/*
 * Mutable holder for one order item as read from the API, gathering discount cards, insurance,
 * calendar data, tickets, card items, payment and validity. Fields are assigned one by one after
 * construction, so id and orderId must be set before equals, hashCode or toString run. Those three
 * methods cover all nineteen fields in the same order, so two instances are equal only when every
 * field matches.
 */
package at.talrerix.ts.data.models.apiModels.orderitem

import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.data.models.apiModels.infocard.MultiplierInfo
import at.talrerix.ts.data.models.apiModels.infocard.ProductDescription
import at.talrerix.ts.data.models.infocards.CardItem
import at.talrerix.ts.data.models.infocards.ValidityInfo
import java.time.LocalDateTime

class OrderItemApiModel {

    /**
     * As a lateinit property, reading it before assignment throws
     * UninitializedPropertyAccessException; this also applies inside equals, hashCode, toString
     * and OrderItemResponse.toEntity.
     */
    lateinit var id: String

    lateinit var orderId: String

    var discountCardLinks: List<DiscountCardLink>? = null

    var insuranceData: InsuranceData? = null

    var insured = false

    var cancellationText: LangModel? = null

    var cancellationPossible = false

    var calendarInformation: CalendarInformation? = null

    var validFrom: LocalDateTime? = null

    var validTo: LocalDateTime? = null

    /**
     * Nullable Int here; OrderItemResponse.toEntity widens it to Long and turns null into 0.
     */
    var undoTimespan: Int? = null

    /**
     * A null list stays null in this model; toEntity replaces it with an empty list, as it does
     * for discountCardLinks, cardItems and productDescriptions.
     */
    var tickets: List<OrderItemTicketData>? = null

    var cardItems: List<CardItem>? = null

    var multiplierInfo: MultiplierInfo? = null

    var payment: Payment? = null

    var productDescriptions: List<ProductDescription>? = null

    var validityInfo: ValidityInfo? = null

    var deviceId: String? = null

    var deviceType: String? = null

    /**
     * Compares field by field. Lists compare element by element through their elements' equals,
     * and two nullable fields count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderItemApiModel) return false

        if (id != other.id) return false
        if (orderId != other.orderId) return false
        if (discountCardLinks != other.discountCardLinks) return false
        if (insuranceData != other.insuranceData) return false
        if (insured != other.insured) return false
        if (cancellationText != other.cancellationText) return false
        if (cancellationPossible != other.cancellationPossible) return false
        if (calendarInformation != other.calendarInformation) return false
        if (validFrom != other.validFrom) return false
        if (validTo != other.validTo) return false
        if (undoTimespan != other.undoTimespan) return false
        if (tickets != other.tickets) return false
        if (cardItems != other.cardItems) return false
        if (multiplierInfo != other.multiplierInfo) return false
        if (payment != other.payment) return false
        if (productDescriptions != other.productDescriptions) return false
        if (validityInfo != other.validityInfo) return false
        if (deviceId != other.deviceId) return false
        if (deviceType != other.deviceType) return false

        return true
    }

    /**
     * Folds each field in as 31 * result + hash, with null adding 0. For example, an id hash of 5
     * and an orderId hash of 7 give 31 * 5 + 7 = 162 before the next field. All fields are
     * mutable, so changing one while the instance is a HashSet element or HashMap key makes it
     * unfindable.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + (discountCardLinks?.hashCode() ?: 0)
        result = 31 * result + (insuranceData?.hashCode() ?: 0)
        // Boolean hashes are 1231 for true and 1237 for false, so the flags still shift the
        // result.
        result = 31 * result + insured.hashCode()
        result = 31 * result + (cancellationText?.hashCode() ?: 0)
        result = 31 * result + cancellationPossible.hashCode()
        result = 31 * result + (calendarInformation?.hashCode() ?: 0)
        result = 31 * result + (validFrom?.hashCode() ?: 0)
        result = 31 * result + (validTo?.hashCode() ?: 0)
        result = 31 * result + (undoTimespan?.hashCode() ?: 0)
        result = 31 * result + (tickets?.hashCode() ?: 0)
        result = 31 * result + (cardItems?.hashCode() ?: 0)
        result = 31 * result + (multiplierInfo?.hashCode() ?: 0)
        result = 31 * result + (payment?.hashCode() ?: 0)
        result = 31 * result + (productDescriptions?.hashCode() ?: 0)
        result = 31 * result + (validityInfo?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested objects and lists print through their own toString.
     */
    override fun toString(): String {
        return "OrderItemApiModel(id=$id, orderId=$orderId, discountCardLinks=$discountCardLinks, insuranceData=$insuranceData, insured=$insured, cancellationText=$cancellationText, cancellationPossible=$cancellationPossible, calendarInformation=$calendarInformation, validFrom=$validFrom, validTo=$validTo, undoTimespan=$undoTimespan, tickets=$tickets, cardItems=$cardItems, multiplierInfo=$multiplierInfo, payment=$payment, productDescriptions=$productDescriptions, validityInfo=$validityInfo, deviceId=$deviceId, deviceType=$deviceType)"
    }


}
