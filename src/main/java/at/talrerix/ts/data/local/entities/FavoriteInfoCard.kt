/*
 * Holds a saved favorite journey card: stations, passengers, fetched connections and offers, plus
 * a scroll position in currentIndex. The type string picks the paging rules. RTA cards page one
 * connection together with its matching offer. Other cards treat connectionCount connections from
 * currentIndex onward as one window.
 */
package at.talrerix.ts.data.local.entities

import at.talrerix.ts.data.models.FavoriteScrollDirection
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.hafas.ConnectionFilter
import at.talrerix.ts.data.models.hafas.Station
import at.talrerix.ts.data.models.infocards.CustomerVia
import at.talrerix.ts.data.models.infocards.InfoCardType
import at.talrerix.ts.data.models.infocards.Passenger
import at.talrerix.ts.data.models.infocards.ValidityInfo

data class FavoriteInfoCard(
    val id: String,
    var order: Int,
    val from: Station?,
    val to: Station?,
    val validityInfo: ValidityInfo?,
    val passengers: List<Passenger>?,
    val customerVias: List<CustomerVia>?,
    val connections: List<Connection>?,
    val filter: ConnectionFilter?,
    val connectionCount: Int,
    val enableTwoClickBuy: Boolean?,
    val showDuration: Boolean?,
    // InfoCardType
    val type: String,
    val infoCardOffers: List<InfoCardOffer>?,
    val currentIndex: Int,
    var isFaulty: Boolean
) {
    /**
     * A null list reads as empty, so lastIndex is -1 and no forward scroll is reported.
     */
    private val connectionList
        get() = connections ?: emptyList()
    private val infoCardOffersList
        get() = infoCardOffers ?: emptyList()

    /**
     * RTA cards can step back from any index above zero. Other cards need currentIndex greater
     * than connectionCount: with count 3 and index 3, 3 - 3 = 0 gives false.
     */
    private fun hasPrevious(): Boolean = when (isRta()) {
        true -> currentIndex > 0
        false -> currentIndex - connectionCount > 0
    }

    private fun hasNext(): Boolean = when (isRta()) {
        // Both lists must reach past currentIndex, so the shorter list limits paging.
        true -> connectionList.lastIndex > currentIndex && infoCardOffersList.lastIndex > currentIndex
        // The window must end before lastIndex: index 3, count 3 and 7 connections gives 6 > 5,
        // which is true.
        false -> connectionList.lastIndex > currentIndex + connectionCount - 1
    }

    fun canScroll(direction: FavoriteScrollDirection) = when (direction) {
        FavoriteScrollDirection.BEFORE -> hasPrevious()
        FavoriteScrollDirection.AFTER -> hasNext()
    }

    /**
     * Returns null when the list is null or currentIndex is out of range, instead of throwing.
     */
    fun getCurrentConnection(): Connection? =
        connections?.let { connectionList.getOrNull(currentIndex) }

    fun getCurrentInfoCardOffer(): InfoCardOffer? =
        infoCardOffers?.let { infoCardOffersList.getOrNull(currentIndex) }

    /**
     * Matches the enum's toString text exactly, so the stored type must hold that exact string.
     */
    fun isRta() = type == InfoCardType.RTA.toString()
    fun isRtf() = type == InfoCardType.RTF.toString()
}
