/*
 * Maps nested model objects and lists to and from single text columns. Each converter class pairs
 * a writer and a reader for one type and hands both to the two extension helpers, while the two
 * date classes instead unwrap the adapter's output to bare text. Because every class shares
 * roomGson, a change to its adapters changes what every column holds, and rows already stored must
 * still parse under the new settings.
 */
package converters

import at.talrerix.ts.data.gsonConverters.LocalDateTimeTypeAdapter
import at.talrerix.ts.data.gsonConverters.LocalDateTypeAdapter
import at.talrerix.ts.data.local.entities.InfoCardOffer
import at.talrerix.ts.data.local.entities.RelevantReduction
import at.talrerix.ts.data.local.entities.discountCard.DiscountCardPerson
import at.talrerix.ts.data.local.entities.discountCard.ProductType
import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionInfo
import at.talrerix.ts.data.models.apiModels.infocard.MultiplierInfo
import at.talrerix.ts.data.models.apiModels.infocard.ProductDescription
import at.talrerix.ts.data.models.apiModels.infocard.Route
import at.talrerix.ts.data.models.apiModels.orderitem.CalendarInformation
import at.talrerix.ts.data.models.apiModels.orderitem.DiscountCardLink
import at.talrerix.ts.data.models.apiModels.orderitem.InsuranceData
import at.talrerix.ts.data.models.apiModels.orderitem.OrderItemTicketData
import at.talrerix.ts.data.models.apiModels.orderitem.Payment
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.hafas.ConnectionFilter
import at.talrerix.ts.data.models.infocards.CardItem
import at.talrerix.ts.data.models.infocards.CustomerVia
import at.talrerix.ts.data.models.infocards.Passenger
import at.talrerix.ts.data.models.infocards.Scope
import at.talrerix.ts.data.models.infocards.ValidityInfo
import at.talrerix.ts.data.models.travelActions.EntryPoint
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The Room type converters: each column value is JSON written by one Gson that knows the app's
 * date adapters, and null stays null both ways.
 */
internal val roomGson: Gson = GsonBuilder()
    .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
    .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
    .create()

/**
 * The reified T lets the anonymous TypeToken subclass capture the full declared type, for example
 * List<Connection>, so Gson builds Connection elements instead of generic maps; without inline and
 * reified the type argument would be erased. A null receiver returns null without calling Gson,
 * and malformed JSON throws Gson's parse exception instead of returning null.
 */
internal inline fun <reified T> String?.fromJsonOrNull(): T? =
    this?.let { roomGson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

/**
 * Gson serializes by the value's runtime class, so a list is written element by element with each
 * element's fields; a null value gives a null column, not the text "null".
 */
internal fun Any?.toJsonOrNull(): String? = this?.let { roomGson.toJson(it) }

/** LocalDate columns hold the plain ISO text the gson adapter writes, not a quoted JSON string. */
class Converters {
    /**
     * These delegate to the pair below, so either name pair writes and reads exactly the same
     * column text.
     */
    fun fromLocalDate(date: LocalDate?): String? = localDateToString(date)
    fun toLocalDate(value: String?): LocalDate? = stringToLocalDate(value)
    /**
     * toJsonTree yields the adapter's output as a JSON primitive and asString takes its unquoted
     * text, so the adapter must write a plain string or number for this to work.
     */
    fun localDateToString(date: LocalDate?): String? = date?.let { roomGson.toJsonTree(it).asString }
    /**
     * The stored text is wrapped back into a JsonPrimitive so the same adapter parses it as a
     * string value; handing the raw text to fromJson would make Gson read it as JSON source
     * instead.
     */
    fun stringToLocalDate(value: String?): LocalDate? =
        value?.let { roomGson.fromJson(JsonPrimitive(it), LocalDate::class.java) }
}

/** Plain text, so SQLite's datetime() can compare and sort the column. */
class LocalDateTimeConverter {
    /**
     * This uses the same unwrapping as Converters.localDateToString, through the LocalDateTime
     * adapter, so the column holds no surrounding quotes.
     */
    fun fromLocalDateTime(date: LocalDateTime?): String? = date?.let { roomGson.toJsonTree(it).asString }
    fun toLocalDateTime(value: String?): LocalDateTime? =
        value?.let { roomGson.fromJson(JsonPrimitive(it), LocalDateTime::class.java) }
    /**
     * These are second names for the pair above, so a column converted under either name holds
     * identical text.
     */
    fun toJson(date: LocalDateTime?): String? = fromLocalDateTime(date)
    fun fromJson(value: String?): LocalDateTime? = toLocalDateTime(value)
}

/**
 * For this converter and the single-object converters that follow, any LocalDate or LocalDateTime
 * fields inside the object are written by roomGson's adapters as strings inside the JSON.
 */
class AcquisitionInfoConverter {
    fun fromAcquisitionInfo(value: AcquisitionInfo?): String? = value.toJsonOrNull()
    fun toAcquisitionInfo(json: String?): AcquisitionInfo? = json.fromJsonOrNull()
}

class CalendarInformationConverter {
    fun toJson(value: CalendarInformation?): String? = value.toJsonOrNull()
    fun fromJson(json: String?): CalendarInformation? = json.fromJsonOrNull()
}

/**
 * Both name pairs run the same helpers, so a list written by one reads back through the other. An
 * empty list is stored as [] and stays distinct from a null column.
 */
class CardItemListConverter {
    fun fromCardItems(value: List<CardItem>?): String? = value.toJsonOrNull()
    /**
     * The declared return type fixes T as List<CardItem>, and that is what lets the reified helper
     * restore typed elements.
     */
    fun toCardItems(json: String?): List<CardItem>? = json.fromJsonOrNull()
    fun toJson(value: List<CardItem>?): String? = value.toJsonOrNull()
    fun fromJson(json: String?): List<CardItem>? = json.fromJsonOrNull()
}

/**
 * Single connections and lists share this class but not a format: a column written by
 * fromConnections holds a JSON array, so it has to be read back with toConnections.
 */
class ConnectionConverter {
    fun fromConnection(value: Connection?): String? = value.toJsonOrNull()
    fun toConnection(json: String?): Connection? = json.fromJsonOrNull()
    fun fromConnections(value: List<Connection>?): String? = value.toJsonOrNull()
    fun toConnections(json: String?): List<Connection>? = json.fromJsonOrNull()
}

class ConnectionFilterConverter {
    fun fromConnectionFilter(value: ConnectionFilter?): String? = value.toJsonOrNull()
    fun toConnectionFilter(json: String?): ConnectionFilter? = json.fromJsonOrNull()
}

/**
 * The two name pairs here are interchangeable for the same reason as in CardItemListConverter.
 */
class CustomerViaConverter {
    fun fromCustomerVias(value: List<CustomerVia>?): String? = value.toJsonOrNull()
    fun toCustomerVias(json: String?): List<CustomerVia>? = json.fromJsonOrNull()
    fun listToJson(value: List<CustomerVia>?): String? = value.toJsonOrNull()
    fun fromJsonList(json: String?): List<CustomerVia>? = json.fromJsonOrNull()
}

class DiscountCardLinkListConverter {
    fun toJson(value: List<DiscountCardLink>?): String? = value.toJsonOrNull()
    fun fromJson(json: String?): List<DiscountCardLink>? = json.fromJsonOrNull()
}

class DiscountCardPersonConverter {
    fun fromPerson(value: DiscountCardPerson?): String? = value.toJsonOrNull()
    fun toPerson(json: String?): DiscountCardPerson? = json.fromJsonOrNull()
}

class EntryPointConverter {
    fun fromEntryPoint(value: EntryPoint?): String? = value.toJsonOrNull()
    fun toEntryPoint(json: String?): EntryPoint? = json.fromJsonOrNull()
}

class InfoCardOfferConverter {
    fun fromInfoCardOffers(value: List<InfoCardOffer>?): String? = value.toJsonOrNull()
    fun toInfoCardOffers(json: String?): List<InfoCardOffer>? = json.fromJsonOrNull()
}

class InsuranceDataConverter {
    fun toJson(value: InsuranceData?): String? = value.toJsonOrNull()
    fun fromJson(json: String?): InsuranceData? = json.fromJsonOrNull()
}

/**
 * As with connections, the object pair and the list pair produce different JSON shapes and can't
 * read each other's columns.
 */
class LangModelConverter {
    fun toJson(value: LangModel?): String? = value.toJsonOrNull()
    fun fromJson(json: String?): LangModel? = json.fromJsonOrNull()
    fun listToJson(value: List<LangModel>?): String? = value.toJsonOrNull()
    fun fromJsonList(json: String?): List<LangModel>? = json.fromJsonOrNull()
}

class MultiplierInfoConverter {
    fun fromMultiplierInfo(value: MultiplierInfo?): String? = value.toJsonOrNull()
    fun toMultiplierInfo(json: String?): MultiplierInfo? = json.fromJsonOrNull()
    fun toJson(value: MultiplierInfo?): String? = value.toJsonOrNull()
    fun fromJson(json: String?): MultiplierInfo? = json.fromJsonOrNull()
}

/**
 * The list reader's return type carries the element type into the reified helper, so each entry
 * comes back as OrderItemTicketData.
 */
class OrderItemTicketDataListConverter {
    fun toJson(value: List<OrderItemTicketData>?): String? = value.toJsonOrNull()
    fun fromJson(json: String?): List<OrderItemTicketData>? = json.fromJsonOrNull()
}

class PassengerConverter {
    fun fromPassengers(value: List<Passenger>?): String? = value.toJsonOrNull()
    fun toPassengers(json: String?): List<Passenger>? = json.fromJsonOrNull()
}

class PaymentConverter {
    fun toJson(value: Payment?): String? = value.toJsonOrNull()
    fun fromJson(json: String?): Payment? = json.fromJsonOrNull()
}

class ProductDescriptionListConverter {
    fun fromProductDescriptions(value: List<ProductDescription>?): String? = value.toJsonOrNull()
    fun toProductDescriptions(json: String?): List<ProductDescription>? = json.fromJsonOrNull()
    fun toJson(value: List<ProductDescription>?): String? = value.toJsonOrNull()
    fun fromJson(json: String?): List<ProductDescription>? = json.fromJsonOrNull()
}

class ProductTypeConverter {
    fun fromProductTypes(value: List<ProductType>?): String? = value.toJsonOrNull()
    fun toProductTypes(json: String?): List<ProductType>? = json.fromJsonOrNull()
}

class RelevantReductionListConverter {
    fun fromRelevantReductions(value: List<RelevantReduction>?): String? = value.toJsonOrNull()
    fun toRelevantReductions(json: String?): List<RelevantReduction>? = json.fromJsonOrNull()
}

class RouteConverter {
    fun fromRoute(value: Route?): String? = value.toJsonOrNull()
    fun toRoute(json: String?): Route? = json.fromJsonOrNull()
}

class ScopeListConverter {
    fun fromScopes(value: List<Scope>?): String? = value.toJsonOrNull()
    fun toScopes(json: String?): List<Scope>? = json.fromJsonOrNull()
}

/**
 * The reader returns a new instance built from the stored fields, not the object that was written,
 * and the second name pair maps to the same text.
 */
class ValidityInfoConverter {
    fun fromValidityInfo(value: ValidityInfo?): String? = value.toJsonOrNull()
    fun toValidityInfo(json: String?): ValidityInfo? = json.fromJsonOrNull()
    fun toJson(value: ValidityInfo?): String? = value.toJsonOrNull()
    fun fromJson(json: String?): ValidityInfo? = json.fromJsonOrNull()
}
