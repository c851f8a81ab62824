/*
 * Holds a check-in tracker record in a serializable shape and converts it to and from the domain
 * TrackerData. fromTrackerData copies the domain fields and always leaves tickets null, so its
 * output is read back through the stored travelAuthorisationsAndTravellers list. toTrackerData
 * uses the tickets list when it is present, turning each Ticket into one travel authorisation with
 * a single traveller. Fields a ticket cannot supply are filled with the "MISSING" placeholder.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData
import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BarcodeRest
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.Empty
import com.zalririx.sdk.internal.services.tracking.domain.ImageRest
import com.zalririx.sdk.internal.services.tracking.domain.NovaPt
import com.zalririx.sdk.internal.services.tracking.domain.StringCode
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeRest
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationMetadataRest
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationRest
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationsAndTravellersRest
import com.zalririx.sdk.internal.services.tracking.domain.User
import com.zalririx.sdk.internal.services.tracking.domain.toFareType
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zalririx.sdk.internal.adapters.sqlite.TrackerDataDTO")
internal data class TrackerDataDTO(
    @Serializable(TrackerIdSerializer::class)
    private val id: TrackerId,
    private val communityId: CommunityIdRest?,
    @Serializable(InstantSerializer2::class)
    private val checkedInAt: Instant,
    private val checkInStationId: String,
    private val checkInStationName: String?,
    private val tickets: List<@Contextual Ticket>?,
    private val beaconScanning: BeaconScanning?,
    private val externalData: Map<String, String>?,
    private val clientOptions: Set<@Serializable(TrackerClientOptionSerializer::class) TrackerClientOption?>?,
    @Serializable(InstantSerializer2::class)
    private val checkedOutAt: Instant?,
    private val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest>?,
) {
    /**
     * Each when here names the ticket data types it covers instead of using an else branch, so a
     * new ticket data subtype has to be added to every one of them.
     */
    private fun Ticket.toTravelAuthorisationsAndTravellers(): TravelAuthorisationsAndTravellersRest {
        // Only image, Nova DV and UIC 918-3 data expose user data. Nova and string-code tickets
        // yield null first name, last name and birth date, and these nulls pass straight into the
        // User.
        val (firstName, lastName, dateOfBirth) = when (val data = ticketData()) {
            is ImageTicketData -> {
                val userData = data.userData()
                Triple(userData.firstName(), userData.lastName(), userData.dateOfBirth())
            }
            is NovaDVTicketData -> {
                val userData = data.userData()
                Triple(userData.firstName(), userData.lastName(), userData.dateOfBirth())
            }
            is Uic918_3TicketData -> {
                val userData = data.userData()
                Triple(userData.firstName(), userData.lastName(), userData.dateOfBirth())
            }
            is NovaTicketData,
            is StringCodeTicketData -> Triple(null, null, null)
        }

        // The fare type is parsed from the display name. The unparsed display name is also kept on
        // the User.
        val fareType = fareTypeDisplayName().toFareType()

        // The station name falls back in order: the ticket's own name, then the record's
        // checkInStationName, then "MISSING". For example, a Nova ticket on a record with a null
        // station name ends up as "MISSING". Because of this elvis chain the value can be declared
        // non-null.
        val checkinStationName: String =
            when (val data = ticketData()) {
                is ImageTicketData -> data.checkInStationName()
                is NovaTicketData -> null
                is NovaDVTicketData -> data.checkInStationName()
                is StringCodeTicketData -> null
                is Uic918_3TicketData -> data.checkInStationName()
            } ?: checkInStationName ?: "MISSING"

        // Nova DV tickets carry NovaPt extras, and string-code tickets carry their short code. The
        // token format depends on the data type: Nova data becomes a "qr_code" barcode and UIC
        // 918-3 data an "aztec_code" barcode. Images keep their bytes with the mime type.
        // String-code rows are joined with the default ", " separator, so rows A and B become "A,
        // B".
        val travelAuthorisation = TravelAuthorisationRest(
            additionalInfo = when (val data = ticketData()) {
                is NovaDVTicketData ->
                    NovaPt(
                        data.fqCode(),
                        data.novaTicketId() ?: "MISSING",
                        "MISSING",
                    )
                is StringCodeTicketData ->
                    StringCode(data.shortCode() ?: "MISSING")
                is ImageTicketData,
                is NovaTicketData,
                is Uic918_3TicketData ->
                    Empty
            },
            metadata = TravelAuthorisationMetadataRest(
                checkinStationId = checkInStationId,
                checkinStationName = checkinStationName,
                communityId = communityId?.value() ?: "MISSING",
                description = description() ?: "MISSING",
                language = language(),
                travelAuthorisationExternalId = "MISSING",
                validFrom = validFrom(),
                validUntil = validUntil(),
                validityDescription = validityDescription() ?: "MISSING",
                validityDetails = validityDetails() ?: "MISSING",
            ),
            travelToken = when (val data = ticketData()) {
                is ImageTicketData -> ImageRest(data.data(), data.mimeType())
                is NovaDVTicketData -> BarcodeRest(data.data(), "qr_code")
                is NovaTicketData -> BarcodeRest(data.data() ?: "MISSING", "qr_code")
                is StringCodeTicketData -> StringCodeRest(data.rows()?.joinToString() ?: "MISSING")
                is Uic918_3TicketData -> BarcodeRest(data.data(), "aztec_code")
            },
            type = "blank",
        )

        // Each ticket yields exactly one traveller with user id "MISSING". The birth date is
        // wrapped in ISO8601Date only when the ticket data supplied one.
        return TravelAuthorisationsAndTravellersRest(
            travelAuthorisation = travelAuthorisation,
            travellers = listOf(
                User(
                    id = "MISSING",
                    passes = passes(),
                    classLevel = classLevel(),
                    dateOfBirth = dateOfBirth?.let { ISO8601Date(it) },
                    fareType = fareType,
                    fareTypeDisplayName = fareTypeDisplayName(),
                    firstName = firstName,
                    lastName = lastName,
                    requiresAdditionalCheck = requiresAdditionalCheck(),
                ),
            ),
        )
    }

    /**
     * A non-null tickets list takes precedence over the stored travel authorisations. If both are
     * null, the !! throws NullPointerException. Client options are normalised: null entries are
     * dropped and a null set becomes empty, so {A, null} yields {A}.
     */
    fun toTrackerData(): TrackerData =
        TrackerData(
            id = id,
            communityId = communityId,
            checkedInAt = checkedInAt,
            checkInStationId = checkInStationId,
            checkInStationName = checkInStationName,
            travelAuthorisationsAndTravellers =
                tickets
                    ?.map { it.toTravelAuthorisationsAndTravellers() }
                    // without tickets, the stored travel authorisations are required
                    ?: travelAuthorisationsAndTravellers!!,
            beaconScanning = beaconScanning,
            externalData = externalData,
            clientOptions = clientOptions?.filterNotNull()?.toSet() ?: emptySet(),
            checkedOutAt = checkedOutAt,
        )

    companion object {
        // Since tickets is set to null, a later toTrackerData on this DTO returns the copied
        // travelAuthorisationsAndTravellers unchanged. The community id is rebuilt as a
        // CommunityIdRest from its value.
        fun fromTrackerData(from: TrackerData): TrackerDataDTO =
            TrackerDataDTO(
                id = from.id,
                communityId = from.communityId?.let { CommunityIdRest(it.value()) },
                checkedInAt = from.checkedInAt,
                checkInStationId = from.checkInStationId,
                checkInStationName = from.checkInStationName,
                tickets = null,
                beaconScanning = from.beaconScanning,
                externalData = from.externalData,
                clientOptions = from.clientOptions,
                checkedOutAt = from.checkedOutAt,
                travelAuthorisationsAndTravellers = from.travelAuthorisationsAndTravellers,
            )
    }
}
