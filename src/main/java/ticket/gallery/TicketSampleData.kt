/*
 * Builds a fixed, in-memory sample ticket from three parts: one connection with a single section,
 * a one-way ticket card for one passenger, and a variant of that card whose connection carries
 * five HIM info entries. All station times are offsets from one parsed reference time. The
 * properties initialize once, top to bottom, when the object is first accessed, so displayModel
 * relies on connection and ticketCard being declared above it.
 */
package ticket.gallery

import at.talrerix.ts.data.local.entities.RelevantReduction
import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionInfo
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionSubType
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionType
import at.talrerix.ts.data.models.apiModels.infocard.OrderItemType
import at.talrerix.ts.data.models.apiModels.infocard.ProductDescription
import at.talrerix.ts.data.models.apiModels.infocard.Route
import at.talrerix.ts.data.models.hafas.Category
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.hafas.Section
import at.talrerix.ts.data.models.hafas.StationInfo
import at.talrerix.ts.data.models.himinfo.HimInfo
import at.talrerix.ts.data.models.infocards.CardItem
import at.talrerix.ts.data.models.infocards.Cards
import at.talrerix.ts.data.models.infocards.CustomerVia
import at.talrerix.ts.data.models.infocards.Passenger
import at.talrerix.ts.data.models.infocards.PassengerType
import at.talrerix.ts.data.models.infocards.Scope
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.data.models.infocards.TrafficType
import at.talrerix.ts.data.models.infocards.ValidityInfo
import datetime.DateFormatter
import java.time.LocalDateTime

/**
 * As a Kotlin object it hands every caller the same instances. Changes go through data class copy,
 * which returns new objects and leaves ticketCard and connection as they are.
 */
object TicketSampleData {
    /**
     * If parseDateTime returns null, the !! throws during object initialization, and every access
     * to TicketSampleData then fails.
     */
    private val referenceTime: LocalDateTime = DateFormatter.parseDateTime("2021-11-04T16:00:00.000")!!

    /**
     * The top-level from station departs at reference time T and arrives at T+55 min, and to
     * arrives at T+2 h 23 min. The single section repeats these endpoints and gives Wien a
     * departure at T+2 h 33 min, ten minutes after its arrival, with separate arrival and
     * departure platforms. The two unnamed nulls in Category fill the parameters that follow
     * direction in declaration order. Reordering that constructor would shift them. The trailing
     * positional Long likewise fills the parameter after sections.
     */
    val connection = Connection(
        id = "7d2e746465484463ea30977b4ee4841c1aa568c570cced2d4185e4295f3252c4",
        from = StationInfo(name = "Wels", departure = referenceTime, arrival = referenceTime.plusMinutes(55), departurePlatform = "Bahnsteig 8", arrivalPlatform = "Bussteig 2"),
        to = StationInfo(name = "Wien", arrival = referenceTime.plusHours(2)?.plusMinutes(23)),
        sections = listOf(
            Section(
                from = StationInfo(name = "Wels", departure = referenceTime, departurePlatform = "Bahnsteig 8", arrivalPlatform = "Bussteig 2"),
                to = StationInfo(
                    name = "Wien",
                    arrival = referenceTime.plusHours(2)?.plusMinutes(23),
                    departure = referenceTime.plusHours(2)?.plusMinutes(33),
                    arrivalPlatform = "9A-B",
                    departurePlatform = "9A-C",
                ),
                type = "",
                switchDuration = 0,
                duration = 4440000,
                hasRealtime = true,
                category = Category(
                    displayName = "RJX",
                    number = "161",
                    direction = "Flughafen Wien Bahnhof",
                    null,
                    null,
                    backgroundColor = "#ffffff",
                    fontColor = "#222222",
                    barColor = "#ab0020",
                    barColorDisabled = "#878787",
                    longName = LangModel(
                        it = "Railjet Xpress",
                        de = "Railjet Xpress",
                        en = "Railjet Xpress",
                    ),
                    place = LangModel(
                        it = "Binario",
                        de = "Bahnsteig",
                        en = "Platform",
                    )
                )
            )
        ),
        4380000L,
    )

    /**
     * One one-way card for a single adult passenger, flagged as me and remembered, with empty
     * lists for cards, vias, products, reductions, scopes and card items. The unnamed nulls,
     * falses and trailing 0L and true bind by position, so changing the parameter order of
     * Passenger or TicketInfoCardDisplayModel silently moves them. datetimeValidFrom reads the
     * clock once, during object initialization, and does not change on later reads. The route
     * repeats the connection's endpoints, but its to station also carries the Wien platforms.
     * isPastJourney is false and the id is empty.
     */
    private val ticketCard = TicketInfoCardDisplayModel(
        id = "",
        validityInfo = ValidityInfo(
            trafficType = TrafficType.ONEWAY,
            category = LangModel(en = "Weekly ticket"),
            duration = LangModel(en = "27 Jan - 2 Feb"),
            durationLabel = LangModel(en = "valid"),
        ),
        passengers = listOf(
            Passenger(
                firstName = "Anna",
                lastName = "Sample",
                me = true,
                remembered = true,
                colorId = "person1",
                type = PassengerType.ADULT,
                personId = "104554003",
                cards = emptyList<Cards>(),
                null,
                id = 1,
                technicalId = "ylkHNMaJJtmvWUKG",
                sex = "M",
                position = 0,
                null,
                null,
                isPersonalFavorite = false,
                null,
                false,
                false,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
            ),
        ),
        customerVias = emptyList<CustomerVia>(),
        connection = connection,
        null,
        acquisitionInfo = AcquisitionInfo(type = AcquisitionType.MOBILE, subType = AcquisitionSubType.FETCHED),
        orderItemType = OrderItemType.TIMETABLE,
        datetimeValidFrom = LocalDateTime.now(),
        null,
        null,
        null,
        route = Route(from = StationInfo(name = "Wels", departure = referenceTime, arrival = referenceTime.plusMinutes(55), departurePlatform = "Bahnsteig 8", arrivalPlatform = "Bussteig 2"),
            to = StationInfo(name = "Wien", arrival = referenceTime.plusHours(2)?.plusMinutes(23), arrivalPlatform = "9A-B", departurePlatform = "9A-C"),
            null),
        productDescriptions = emptyList<ProductDescription>(),
        isInsured = false,
        isPastJourney = false,
        relevantReductions = emptyList<RelevantReduction>(),
        isAnonymous = false,
        reducedScope = emptyList<Scope>(),
        null,
        null,
        null,
        cardItems = emptyList<CardItem>(),
        0L,
        true,
    )

    /**
     * Only this copy's connection gets the HIM list. ticketCard and the public connection keep
     * their own himInfoList, and isPastJourney stays false. Because the property is declared after
     * connection and ticketCard, both are already set when it runs.
     */
    val displayModel = ticketCard.copy(
        connection = connection.copy(himInfoList = buildHimInfos()),
    )

    /**
     * Five entries covering the emergency, boarding-time, information and uncertain-timetable
     * categories, with information used twice. The emergency flag is set separately from the
     * category: the EMERGENCY entry has emergency false, while the second INFORMATION entry has it
     * true. Only the first entry puts markup in text, while its textPlain stays plain. The three
     * unnamed nulls bind by position after textPlain and text. The function runs once, when
     * displayModel initializes.
     */
    private fun buildHimInfos(): List<HimInfo> = listOf(
        HimInfo(
            category = HimInfo.Category.EMERGENCY,
            header = "Emergency",
            textPlain = "Plaintext",
            text = "<b>Bold text</b> normal text",
            null,
            null,
            null,
            emergency = false,
        ),
        HimInfo(
            category = HimInfo.Category.BOARDING_TIME,
            header = "Boarding",
            textPlain = "Plaintext",
            text = "Text",
            null,
            null,
            null,
            emergency = false,
        ),
        HimInfo(
            category = HimInfo.Category.INFORMATION,
            header = "Info",
            textPlain = "Plaintext",
            text = "Text",
            null,
            null,
            null,
            emergency = false,
        ),
        HimInfo(
            category = HimInfo.Category.INFORMATION,
            header = "Info+Emergency",
            textPlain = "Plaintext",
            text = "Text",
            null,
            null,
            null,
            emergency = true,
        ),
        HimInfo(
            category = HimInfo.Category.UNCERTAIN_TIMETABLE,
            header = "Uncertain",
            textPlain = "Plaintext",
            text = "Text",
            null,
            null,
            null,
            emergency = false,
        ),
    )
}
