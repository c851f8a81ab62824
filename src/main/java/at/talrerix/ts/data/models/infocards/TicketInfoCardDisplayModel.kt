/*
 * Carries the data for one ticket info card as a single Serializable value: validity, passengers,
 * connection, order state, route, reductions, warnings and card items. Two flags and the reduction
 * list are var, so callers can change them after construction, and primaryText reads only the
 * first card item.
 */
package at.talrerix.ts.data.models.infocards

import at.talrerix.ts.data.local.entities.RelevantReduction
import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionInfo
import at.talrerix.ts.data.models.apiModels.infocard.MultiplierInfo
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import at.talrerix.ts.data.models.apiModels.infocard.ProductDescription
import at.talrerix.ts.data.models.apiModels.infocard.Route
import at.talrerix.ts.data.models.apiModels.infocard.TimetableWarning
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.travelActions.EntryPoint
import java.io.Serializable
import java.time.LocalDateTime

/**
 * Java serialization succeeds only if every non-transient field value is itself serializable. As a
 * data class, equals and hashCode include the var fields, so changing them after putting an
 * instance into a hash-based collection makes it unfindable there.
 */
data class TicketInfoCardDisplayModel(
    val id: String,
    val validityInfo: ValidityInfo?,
    val passengers: List<Passenger>,
    val customerVias: List<CustomerVia>,
    val connection: Connection?,
    val state: OrderState?,
    val acquisitionInfo: AcquisitionInfo?,
    val orderItemType: OrderItemType?,
    val datetimeValidFrom: LocalDateTime?,
    val datetimeValidTo: LocalDateTime?,
    val validTo: LocalDateTime?,
    val deviceId: String?,
    val route: Route?,
    val productDescriptions: List<ProductDescription>,
    val isInsured: Boolean,
    var isPastJourney: Boolean,
    var relevantReductions: List<RelevantReduction>,
    var isAnonymous: Boolean,
    val reducedScope: List<Scope>,
    val timetableWarning: TimetableWarning?,
    val multiplierInfo: MultiplierInfo?,
    val entrypoint: EntryPoint?,
    val cardItems: List<CardItem>,
    val systemTime: Long,
    val isValidatedWithDevice: Boolean,
) : Serializable {
    // Text of the lock on the first card item, if there is one
    val primaryText: String?
        get() = cardItems.firstOrNull()?.lock?.reasonLabel?.localized
}
