package infocards

import at.talrerix.ts.data.local.entities.FavoriteInfoCard
import at.talrerix.ts.data.local.entities.InfoCardOffer
import at.talrerix.ts.data.models.hafas.TimeTableInfoCard
import at.talrerix.ts.data.models.hafas.TimeTableInfoCardTemplate
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel

/**
 * Builds the home screen's synthetic cards: the "view all" card after the ticket preview, and the
 * favourite cards from a favourite and its freshly loaded timetable.
 */
object ViewAllCardFactory {
    /** Id of the "view all" card; its missing order item type makes the adapter show the placeholder card. */
    const val VIEW_ALL_CARD_ID = "view_all"

    fun createViewAllCard() = TicketInfoCardDisplayModel(
        id = VIEW_ALL_CARD_ID,
        validityInfo = null,
        passengers = emptyList(),
        customerVias = emptyList(),
        connection = null,
        state = null,
        acquisitionInfo = null,
        orderItemType = null,
        datetimeValidFrom = null,
        datetimeValidTo = null,
        validTo = null,
        deviceId = null,
        route = null,
        productDescriptions = emptyList(),
        isInsured = false,
        isPastJourney = false,
        relevantReductions = emptyList(),
        isAnonymous = false,
        reducedScope = emptyList(),
        timetableWarning = null,
        multiplierInfo = null,
        entrypoint = null,
        cardItems = emptyList(),
        systemTime = System.currentTimeMillis(),
        isValidatedWithDevice = false
    )

    /** The timetable request for a favourite: its stations, filter, vias and number of connections. */
    fun toTimeTableInfoCard(favorite: FavoriteInfoCard) = TimeTableInfoCard(
        filter = favorite.filter,
        infoCardId = favorite.id,
        scrollId = null,
        from = favorite.from?.number,
        to = favorite.to?.number,
        count = favorite.connectionCount,
        type = favorite.type,
        customerVias = favorite.customerVias
    )

    /** The favourite with the loaded connections, starting at the first, and the first connection's offer. */
    fun createFavoriteCard(
        favorite: FavoriteInfoCard,
        template: TimeTableInfoCardTemplate,
        offer: InfoCardOffer
    ) = favorite.copy(
        connections = template.connections,
        infoCardOffers = listOf(offer),
        currentIndex = 0,
        isFaulty = false
    )

    /**
     * The favourite with the reloaded connections; a given offer replaces the one of the current
     * connection, else the offers stay.
     */
    fun updateFavoriteCard(
        favorite: FavoriteInfoCard,
        template: TimeTableInfoCardTemplate,
        offer: InfoCardOffer?
    ): FavoriteInfoCard {
        val currentIndex = favorite.currentIndex.coerceIn(0, maxOf(template.connections.lastIndex, 0))
        val offers = offer?.let { newOffer ->
            favorite.infoCardOffers.orEmpty().toMutableList().apply {
                if (currentIndex < size) set(currentIndex, newOffer) else add(newOffer)
            }
        } ?: favorite.infoCardOffers
        return favorite.copy(
            connections = template.connections,
            infoCardOffers = offers,
            currentIndex = currentIndex,
            isFaulty = false
        )
    }
}
