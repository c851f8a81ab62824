/*
 * Holds one ticket info card as received in JSON and turns it into a TicketInfoCardEntity. Gson
 * fills the fields by reflection. Only id, connection, orderItemType and deviceId can be read from
 * outside; the other fields leave the object only through toTicketInfoCardEntity or toString. When
 * converting, the caller supplies two flags the model does not hold: whether the journey is past
 * and whether the ticket was validated with a device. equals and hashCode cover the same 22 fields
 * in the same order, so equal objects get equal hashes.
 */
package at.talrerix.ts.data.models.apiModels.infocard

import at.talrerix.ts.data.local.entities.RelevantReduction
import at.talrerix.ts.data.local.entities.TicketInfoCardEntity
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.infocards.CardItem
import at.talrerix.ts.data.models.infocards.CustomerVia
import at.talrerix.ts.data.models.infocards.OrderState
import at.talrerix.ts.data.models.infocards.Passenger
import at.talrerix.ts.data.models.infocards.Scope
import at.talrerix.ts.data.models.infocards.ValidityInfo
import at.talrerix.ts.data.models.travelActions.EntryPoint
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDateTime

/**
 * Implements java.io.Serializable, so Java serialisation of an instance fails if any non-null
 * field holds an object whose class is not serializable.
 */
class TicketInfoCardApiModel : Serializable {
    /**
     * Must be non-null before toTicketInfoCardEntity runs, because that method dereferences it
     * with !! and throws NullPointerException otherwise.
     */
    var id: String? = null
        private set
    private var validityInfo: ValidityInfo? = null
    private var passengers: List<Passenger>? = null
    private var customerVias: List<CustomerVia>? = null
    var connection: Connection? = null
        private set
    private var state: OrderState? = null
    private var acquisitionInfo: AcquisitionInfo? = null
    var orderItemType: OrderItemType? = null
        private set
    /**
     * These three date-time fields pass unchanged into the entity; none is derived from another
     * here.
     */
    private var datetimeValidFrom: LocalDateTime? = null
    private var datetimeValidTo: LocalDateTime? = null
    private var validTo: LocalDateTime? = null
    var deviceId: String? = null
        private set
    private var route: Route? = null
    private var productDescriptions: List<ProductDescription>? = null

    /**
     * Gson reads this flag from the JSON key insured; if the key is absent, the field keeps the
     * false set by its initializer.
     */
    @SerializedName("insured")
    private var isInsured = false
    private var relevantReductions: List<RelevantReduction>? = null
    private var sortDate: LocalDateTime? = null
    private var reducedScope: List<Scope>? = null
    private var timetableWarning: TimetableWarning? = null

    @SerializedName("multiplierInfo")
    private var multiplierInfo: MultiplierInfo? = null

    @SerializedName("entrypoint")
    private var entrypoint: EntryPoint? = null
    private var cardItems: List<CardItem>? = null
    /**
     * Builds the entity from every field plus the two caller flags: isPastJourney goes in right
     * after isInsured, and hasBeenValidatedWithDevice becomes validatedWithDevice.
     */
    fun toTicketInfoCardEntity(isPastJourney: Boolean, hasBeenValidatedWithDevice: Boolean): TicketInfoCardEntity {
        // The first seventeen arguments are positional, so reordering them, or the
        // TicketInfoCardEntity parameters, can silently swap values of the same type, such as the
        // three date-times; from sortDate on, the arguments are named.
        return TicketInfoCardEntity(
            id!!,
            validityInfo,
            passengers,
            customerVias,
            connection,
            state,
            acquisitionInfo,
            orderItemType,
            datetimeValidFrom,
            datetimeValidTo,
            validTo,
            deviceId,
            route,
            productDescriptions,
            isInsured,
            isPastJourney,
            relevantReductions,
            sortDate = sortDate,
            reducedScope = reducedScope,
            timetableWarning = timetableWarning,
            multiplierInfo = multiplierInfo,
            entrypoint = entrypoint,
            cardItems = cardItems,
            validatedWithDevice = hasBeenValidatedWithDevice
        )
    }

    /**
     * Compares every field and stops at the first difference; nested models use their own equals,
     * so AcquisitionInfo, Route, ProductDescription and MultiplierInfo compare by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketInfoCardApiModel) return false

        if (id != other.id) return false
        if (validityInfo != other.validityInfo) return false
        if (passengers != other.passengers) return false
        if (customerVias != other.customerVias) return false
        if (connection != other.connection) return false
        if (state != other.state) return false
        if (acquisitionInfo != other.acquisitionInfo) return false
        if (orderItemType != other.orderItemType) return false
        if (datetimeValidFrom != other.datetimeValidFrom) return false
        if (datetimeValidTo != other.datetimeValidTo) return false
        if (validTo != other.validTo) return false
        if (deviceId != other.deviceId) return false
        if (route != other.route) return false
        if (productDescriptions != other.productDescriptions) return false
        if (isInsured != other.isInsured) return false
        if (relevantReductions != other.relevantReductions) return false
        if (sortDate != other.sortDate) return false
        if (reducedScope != other.reducedScope) return false
        if (timetableWarning != other.timetableWarning) return false
        if (multiplierInfo != other.multiplierInfo) return false
        if (entrypoint != other.entrypoint) return false
        if (cardItems != other.cardItems) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes as 0, matching equals, which accepts null ids.
        var result = id?.hashCode() ?: 0
        // Each step multiplies by 31 and adds the next field's hash in Int arithmetic, which wraps
        // on overflow; for example, an id hash of 5 and a validityInfo hash of 2 give 157 after
        // this line.
        result = 31 * result + (validityInfo?.hashCode() ?: 0)
        result = 31 * result + (passengers?.hashCode() ?: 0)
        result = 31 * result + (customerVias?.hashCode() ?: 0)
        result = 31 * result + (connection?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (acquisitionInfo?.hashCode() ?: 0)
        // Enum fields such as orderItemType hash by identity, so the total is stable only within
        // one process.
        result = 31 * result + (orderItemType?.hashCode() ?: 0)
        result = 31 * result + (datetimeValidFrom?.hashCode() ?: 0)
        result = 31 * result + (datetimeValidTo?.hashCode() ?: 0)
        result = 31 * result + (validTo?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (route?.hashCode() ?: 0)
        result = 31 * result + (productDescriptions?.hashCode() ?: 0)
        // isInsured contributes 1231 for true and 1237 for false, following Boolean.hashCode.
        result = 31 * result + isInsured.hashCode()
        result = 31 * result + (relevantReductions?.hashCode() ?: 0)
        result = 31 * result + (sortDate?.hashCode() ?: 0)
        result = 31 * result + (reducedScope?.hashCode() ?: 0)
        result = 31 * result + (timetableWarning?.hashCode() ?: 0)
        result = 31 * result + (multiplierInfo?.hashCode() ?: 0)
        result = 31 * result + (entrypoint?.hashCode() ?: 0)
        result = 31 * result + (cardItems?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, the private ones included; nested models appear through their own
     * toString.
     */
    override fun toString(): String {
        return "TicketInfoCardApiModel(id=$id, validityInfo=$validityInfo, passengers=$passengers, customerVias=$customerVias, connection=$connection, state=$state, acquisitionInfo=$acquisitionInfo, orderItemType=$orderItemType, datetimeValidFrom=$datetimeValidFrom, datetimeValidTo=$datetimeValidTo, validTo=$validTo, deviceId=$deviceId, route=$route, productDescriptions=$productDescriptions, isInsured=$isInsured, relevantReductions=$relevantReductions, sortDate=$sortDate, reducedScope=$reducedScope, timetableWarning=$timetableWarning, multiplierInfo=$multiplierInfo, entrypoint=$entrypoint, cardItems=$cardItems)"
    }
}
