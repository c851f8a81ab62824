/*
 * Stores one ticket info card as a Java-serializable value whose fields are mostly nullable, and
 * turns it into a display model for the UI layer. In toDisplayModel, null lists become empty lists
 * and a null isPastJourney becomes false. The caller's lambda runs only when no stored
 * validatedWithDevice value exists. sortDate and lastHafasFetch stay on the entity and are not
 * passed to the display model.
 */
package at.talrerix.ts.data.local.entities

import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionInfo
import at.talrerix.ts.data.models.apiModels.infocard.MultiplierInfo
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import at.talrerix.ts.data.models.apiModels.infocard.ProductDescription
import at.talrerix.ts.data.models.apiModels.infocard.Route
import at.talrerix.ts.data.models.apiModels.infocard.TimetableWarning
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.infocards.CardItem
import at.talrerix.ts.data.models.infocards.CustomerVia
import at.talrerix.ts.data.models.infocards.OrderState
import at.talrerix.ts.data.models.infocards.Passenger
import at.talrerix.ts.data.models.infocards.Scope
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.data.models.infocards.ValidityInfo
import at.talrerix.ts.data.models.travelActions.EntryPoint
import java.io.Serializable
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes isInsured under the JSON key "insured", and it is false when absent.
 * isPastJourney is the only var, so it is the one field that can change after construction.
 */
data class TicketInfoCardEntity(
	val id: String,
	val validityInfo: ValidityInfo? = null,
	val passengers: List<Passenger>? = null,
	val customerVias: List<CustomerVia>? = null,
	val connection: Connection? = null,
	val state: OrderState?,
	val acquisitionInfo: AcquisitionInfo? = null,
	val orderItemType: OrderItemType? = null,
	val datetimeValidFrom: LocalDateTime? = null,
	val datetimeValidTo: LocalDateTime? = null,
	val validTo: LocalDateTime? = null,
	val deviceId: String? = null,
	val route: Route? = null,
	val productDescriptions: List<ProductDescription>? = null,
	@SerializedName("insured") val isInsured: Boolean = false,
	var isPastJourney: Boolean? = null,
	val relevantReductions: List<RelevantReduction>? = null,
	val isAnonymous: Boolean = false,
	val sortDate: LocalDateTime? = null,
	val reducedScope: List<Scope>? = null,
	val timetableWarning: TimetableWarning? = null,
	val multiplierInfo: MultiplierInfo? = null,
	val entrypoint: EntryPoint? = null,
	val lastHafasFetch: LocalDateTime? = null,
	val cardItems: List<CardItem>? = null,
	val validatedWithDevice: Boolean? = null
) : Serializable {

	/**
	 * Only the CANCELLED state counts, so a null state reads as not cancelled.
	 */
	val isCancelled: Boolean
		get() = state == OrderState.CANCELLED

	/**
	 * validatedMethod is a lazy fallback: a stored false or true is used as is, and only null
	 * calls it. The unnamed 0L goes to the display model parameter that directly follows
	 * cardItems.
	 */
	fun toDisplayModel(
		validatedMethod: () -> Boolean
	): TicketInfoCardDisplayModel =
		TicketInfoCardDisplayModel(
			id = id,
			validityInfo = validityInfo,
			passengers = passengers.orEmpty(),
			customerVias = customerVias.orEmpty(),
			connection = connection,
			state = state,
			acquisitionInfo = acquisitionInfo,
			orderItemType = orderItemType,
			datetimeValidFrom = datetimeValidFrom,
			datetimeValidTo = datetimeValidTo,
			validTo = validTo,
			deviceId = deviceId,
			route = route,
			productDescriptions = productDescriptions.orEmpty(),
			isInsured = isInsured,
			isPastJourney = isPastJourney ?: false,
			relevantReductions = relevantReductions.orEmpty(),
			isAnonymous = isAnonymous,
			reducedScope = reducedScope.orEmpty(),
			timetableWarning = timetableWarning,
			multiplierInfo = multiplierInfo,
			entrypoint = entrypoint,
			cardItems = cardItems.orEmpty(),
			0L,
			isValidatedWithDevice = validatedWithDevice ?: validatedMethod()
		)
}
