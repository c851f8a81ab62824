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
 * Built once on first access, so every gallery page shares these instances.
 */
object TicketSampleData {
    /**
     * The fixed start time keeps every derived time below the same on each run. The !! throws on
     * first use of this object if the parser returns null.
     */
    private val referenceTime: LocalDateTime = DateFormatter.parseDateTime("2021-11-04T16:00:00.000")!!

    /**
     * Worked times from the 16:00 start: departure 16:00, first arrival 16:55, effective arrival
     * in Wien 18:23, effective departure 18:33.
     */
    val connection = Connection(
        connectionId = "7d2e746465484463ea30977b4ee4841c1aa568c570cced2d4185e4295f3252c4",
        departure = StationInfo(name = "Wels", departure = referenceTime, arrival = referenceTime.plusMinutes(55), departurePlatform = "Bahnsteig 8", arrivalPlatform = "Bussteig 2"),
        arrival = StationInfo(name = "Wien", effectiveArrival = referenceTime.plusHours(2)?.plusMinutes(23)),
        sections = listOf(
            Section(
                departure = StationInfo(name = "Wels", departure = referenceTime, departurePlatform = "Bahnsteig 8", arrivalPlatform = "Bussteig 2"),
                arrival = StationInfo(
                    name = "Wien",
                    effectiveArrival = referenceTime.plusHours(2)?.plusMinutes(23),
                    effectiveDeparture = referenceTime.plusHours(2)?.plusMinutes(33),
                    effectiveArrivalPlatform = "9A-B",
                    effectiveDeparturePlatform = "9A-C",
                ),
                header = "",
                arrivalTime = 0,
                departureTime = 4440000,
                hasArrived = true,
                category = Category(
                    type = "RJX",
                    cssColorClass = "161",
                    direction = "Flughafen Wien Bahnhof",
                    null,
                    null,
                    backgroundColor = "#ffffff",
                    linkColor = "#222222",
                    signatureColor = "#ab0020",
                    textColor = "#878787",
                    displayName = LangModel(
                        text = "Railjet Xpress",
                        de = "Railjet Xpress",
                        en = "Railjet Xpress",
                    ),
                    platform = LangModel(
                        text = "Platform",
                        de = "Bahnsteig",
                        en = "Binario",
                    )
                )
            )
        ),
        4380000L,
    )

    /**
     * Unnamed arguments are matched by position, so each null, false, 0L or true here must stay in
     * the slot the constructor declares. Adding or reordering constructor parameters shifts them.
     */
    private val ticketCard = TicketInfoCardDisplayModel(
        productId = "",
        validity = ValidityInfo(
            trafficType = TrafficType.ONEWAY,
            category = LangModel(text = "Weekly ticket"),
            validStart = LangModel(text = "27 Jan - 2 Feb"),
            timeSlot = LangModel(text = "valid"),
        ),
        passengers = listOf(
            Passenger(
                firstName = "Anna",
                lastName = "Sample",
                isFinished = true,
                isSelected = true,
                dbPrsid = "person1",
                passengerType = PassengerType.ADULT,
                tcdPrsid = "104554003",
                cards = emptyList<Cards>(),
                null,
                validityCount = 1,
                orderState = "ylkHNMaJJtmvWUKG",
                direction = "M",
                severalPass = 0,
                null,
                null,
                isRefundable = false,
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
        customerVia = emptyList<CustomerVia>(),
        connection = connection,
        null,
        acquisitionInfo = AcquisitionInfo(type = AcquisitionType.MOBILE, subType = AcquisitionSubType.FETCHED),
        orderItemType = OrderItemType.TIMETABLE,
        creationTime = LocalDateTime.now(),
        null,
        null,
        null,
        route = Route(departure = StationInfo(name = "Wels", departure = referenceTime, arrival = referenceTime.plusMinutes(55), departurePlatform = "Bahnsteig 8", arrivalPlatform = "Bussteig 2"),
            arrival = StationInfo(name = "Wien", effectiveArrival = referenceTime.plusHours(2)?.plusMinutes(23), effectiveArrivalPlatform = "9A-B", effectiveDeparturePlatform = "9A-C"),
            null),
        productDescriptions = emptyList<ProductDescription>(),
        isFurtherTrip = false,
        isPast = false,
        relevantReductions = emptyList<RelevantReduction>(),
        isAvailabilityInfoRequired = false,
        reducedScope = emptyList<Scope>(),
        null,
        null,
        null,
        infoCards = emptyList<CardItem>(),
        0L,
        true,
    )

    /**
     * Must stay below ticketCard and connection. Object properties initialize in declaration
     * order, and an earlier read would see them unset. Only this copy carries HIM infos;
     * ticketCard and connection keep none.
     */
    val displayModel = ticketCard.copy(
        connection = connection.copy(himInfoList = buildHimInfos()),
    )

    /**
     * One entry per category shown, plus a second INFORMATION entry with hasPriority true, so both
     * priority states of that category appear together. A new list is built on each call; here it
     * is called once.
     */
    private fun buildHimInfos(): List<HimInfo> = listOf(
        HimInfo(
            category = HimInfo.Category.EMERGENCY,
            title = "Emergency",
            plaintext = "Plaintext",
            html = "<b>Bold text</b> normal text",
            null,
            null,
            null,
            hasPriority = false,
        ),
        HimInfo(
            category = HimInfo.Category.BOARDING_TIME,
            title = "Boarding",
            plaintext = "Plaintext",
            html = "Text",
            null,
            null,
            null,
            hasPriority = false,
        ),
        HimInfo(
            category = HimInfo.Category.INFORMATION,
            title = "Info",
            plaintext = "Plaintext",
            html = "Text",
            null,
            null,
            null,
            hasPriority = false,
        ),
        HimInfo(
            category = HimInfo.Category.INFORMATION,
            title = "Info+Emergency",
            plaintext = "Plaintext",
            html = "Text",
            null,
            null,
            null,
            hasPriority = true,
        ),
        HimInfo(
            category = HimInfo.Category.UNCERTAIN_TIMETABLE,
            title = "Uncertain",
            plaintext = "Plaintext",
            html = "Text",
            null,
            null,
            null,
            hasPriority = false,
        ),
    )
}
