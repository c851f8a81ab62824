/*
 * Keeps the locally stored favorite info cards in step with the remote info-card and Hafas
 * services, and exposes them as a flow read straight from the DAO. Loading requests the favorites
 * overview, fetches details for the given location and stores them in order. It then enriches
 * every card in parallel with a timetable and, for RTA cards, an offer, and replaces the whole
 * stored set. Scrolling either moves a card's current index inside its loaded connections or loads
 * more, merges them at the front or back, keeps the offer list aligned, and upserts the card.
 * Delete and single-card refresh also write only through the DAO, which is the shared state the
 * flow reflects.
 */
package app.favorites

import app.dao.FavoriteInfoCardDao
import infocards.ViewAllCardFactory
import app.infocards.InfocardCategory
import logging.AppLogger
import api.HafasService
import api.InfoCardsService
import at.talrerix.ts.data.local.entities.FavoriteInfoCard
import at.talrerix.ts.data.local.entities.InfoCardOffer
import at.talrerix.ts.data.models.FavoriteScrollDirection
import at.talrerix.ts.data.models.hafas.Connection
import at.talrerix.ts.data.models.hafas.InfoCardScrollRequest
import at.talrerix.ts.data.models.infocards.FavoriteInfocardDetailRequest
import at.talrerix.ts.data.models.infocards.InfocardOfferRequest
import at.talrerix.ts.data.models.infocards.Passenger
import at.talrerix.ts.data.models.infocards.TsLocation
import at.talrerix.ts.data.models.infocards.toDetailRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

class FavoritesRepositoryImpl(
     private val infoCardService: InfoCardsService,
     private val favoriteInfoCardDao: FavoriteInfoCardDao,
     private val hafasService: HafasService,
) : FavoritesRepository {

     /**
      * Delegates to the DAO on each access, so collectors see whatever the load, scroll, delete
      * and refresh paths last wrote.
      */
     override val favoritesFlow: Flow<List<FavoriteInfoCard>>
          get() = favoriteInfoCardDao.getAll()

     /**
      * Placeholder offer with an empty connection id and no reductions, used wherever an offer is
      * not requested or its request fails, so a card still gets an offer entry.
      */
     private fun createEmptyOffer(infocardId: String): InfoCardOffer = InfoCardOffer(
          infocardId = infocardId,
          connectionId = "",
          deviationsFromOriginalOfferText = null,
          deviationsFromOriginalOfferTitle = null,
          relevantReductions = emptyList()
     )

     /**
      * Two remote calls: the overview supplies the card ids, the detail request adds the location.
      * A null overview or no cards gives an empty list, which loadTimeTableFavorites then persists
      * as a full delete.
      */
     private suspend fun getFavorites(location: TsLocation): List<FavoriteInfoCard> {
          val infocards = infoCardService.getOverviewInfocards(0, 4, InfocardCategory.FAVORITES)
          val favoriteInfocardDetailRequest = FavoriteInfocardDetailRequest(
               infocards?.infoCards?.toDetailRequests(), location
          )
          val detailRequestList = favoriteInfocardDetailRequest.infocards
          if (detailRequestList.isNullOrEmpty()) {
               return emptyList()
          }
          val favoriteInfoCards =
               infoCardService.getFavoriteInfocardDetails(favoriteInfocardDetailRequest)
                    ?.infoCards
                    ?: return emptyList()

          // Order follows the response position; this first insert lets the flow show the partial
          // cards before the slower timetable enrichment finishes.
          favoriteInfoCards.forEachIndexed { index, favoriteInfoCard ->
               favoriteInfoCard.order = index
          }
          favoriteInfoCardDao.insertAll(favoriteInfoCards)
          return favoriteInfoCards
     }

     private suspend fun getFullFavoritesInformation(
          partiallyLoadedFavorites: List<FavoriteInfoCard>,
     ): List<FavoriteInfoCard> {
          // Concurrent map because each favorite is enriched in its own coroutine on the IO
          // dispatcher and they write results at the same time.
          val favoritesById = ConcurrentHashMap<String, FavoriteInfoCard>()
          withContext(Dispatchers.IO) {
               partiallyLoadedFavorites.map { favorite ->
                    async {
                         try {
                              // Any failure in the template conversion, the timetable call or card
                              // creation drops to the outer catch, which marks the card faulty and
                              // leaves it out of the map.
                              val chip = ViewAllCardFactory.toTimeTableInfoCard(favorite)
                              val updatable = hafasService.getTimeTableTemplate(chip)
                              var infoCardOffer = createEmptyOffer(favorite.id)

                              // Only RTA cards with at least one connection request a real offer,
                              // for the first connection; a failing offer request is logged and
                              // the placeholder is kept so the card is still updated.
                              if (favorite.isRta()) {
                                   if (updatable.connections.isNotEmpty()) {
                                        try {
                                             infoCardOffer = hafasService.getInfoCardOffer(
                                                  favorite.id,
                                                  InfocardOfferRequest(
                                                       updatable.connections.first().id,
                                                       favorite.passengers
                                                  )
                                             )
                                        } catch (e: Exception) {
                                             AppLogger.d(e)
                                        }
                                   }
                              }

                              val updatedCard = ViewAllCardFactory.createFavoriteCard(
                                   favorite,
                                   updatable,
                                   infoCardOffer
                              )
                              favoritesById[updatedCard.id] = updatedCard
                              favorite.isFaulty = false
                         } catch (e: Exception) {
                              favorite.isFaulty = true
                              AppLogger.d(e)
                         }
                    }
               }.awaitAll()
          }
          // Rebuilds the list in input order, since coroutines finish in any order; a card with no
          // entry under its id falls back to its partial version.
          return partiallyLoadedFavorites.map { favorite ->
               favoritesById[favorite.id] ?: favorite
          }
     }

     private fun mergeConnections(
          favoriteCopy: FavoriteInfoCard,
          scrollDirection: FavoriteScrollDirection,
          newConnections: List<Connection>
     ): MutableList<Connection> {
          // Copies the existing connections (or none) and adds the new ones in front for BEFORE,
          // behind otherwise; e.g. [c1, c2] with [a, b] BEFORE gives [a, b, c1, c2].
          val mergedConnections =
               ArrayList(favoriteCopy.connections.orEmpty()).apply {
                    if (scrollDirection == FavoriteScrollDirection.BEFORE) addAll(0, newConnections)
                    else addAll(newConnections)
               }
          return mergedConnections
     }

     private suspend fun getNewConnections(
          selectedFavorite: FavoriteInfoCard,
          scrollDirection: FavoriteScrollDirection
     ): List<Connection>? {
          // Uses the card id as scroll id and asks for the card's connectionCount; a null response
          // yields null, which scrollInfoCard treats as nothing loaded.
          val result = hafasService.loadScrolledConnections(
               InfoCardScrollRequest(
                    scrollId = selectedFavorite.id,
                    direction = scrollDirection.value,
                    count = selectedFavorite.connectionCount
               )
          )
          return result?.connections
     }

     private suspend fun loadOfferInfoCard(
          favoriteId: String,
          newCenter: Int,
          newSelectedConnection: Connection?,
          infoCardOffers: List<InfoCardOffer>?,
          passengers: List<Passenger>?,
          scrollDirection: FavoriteScrollDirection
     ): List<InfoCardOffer>? {
          // If the offers are not available new index does not matter, keep null
          if (infoCardOffers == null) {
               return null
          }

          // If the offers are available, but the offer for the new index is not available,
          // request it from the server
          val currentOffer = infoCardOffers.getOrNull(newCenter)
          // The cached list is reused only when the offer at the new index belongs to the selected
          // connection. Otherwise one offer is fetched, or the placeholder on failure, and
          // inserted at the front for BEFORE or the end otherwise; e.g. [o0, o1] with index 2
          // AFTER becomes [o0, o1, o2].
          if (currentOffer != null && currentOffer.connectionId == newSelectedConnection?.id) {
               return infoCardOffers
          } else {
               val infoCardOffer = try {
                    hafasService.getInfoCardOffer(
                         favoriteId,
                         InfocardOfferRequest(
                              connectionId = newSelectedConnection?.id,
                              passengers = passengers
                         )
                    )
               } catch (exception: Exception) {
                    AppLogger.d(exception)
                    createEmptyOffer(favoriteId)
               }

               return ArrayList(infoCardOffers).apply {
                    if (scrollDirection == FavoriteScrollDirection.BEFORE) add(0, infoCardOffer)
                    else add(infoCardOffer)
               }
          }
     }

     private suspend fun loadTimeTableFavorites(partiallyLoadedFavorites: List<FavoriteInfoCard>) {
          val favoriteCards = getFullFavoritesInformation(partiallyLoadedFavorites)
          persistRemoteFavorites(favoriteCards)
     }

     private suspend fun persistRemoteFavorites(remoteFavorites: List<FavoriteInfoCard>) {
          // Persist the favorites locally.
          if (remoteFavorites.isNotEmpty()) {
               // Order is reassigned from the final position, and clearAllAndInsert replaces the
               // whole stored set; an empty list deletes every stored favorite.
               remoteFavorites.forEachIndexed { index, favorite -> favorite.order = index }
               favoriteInfoCardDao.clearAllAndInsert(remoteFavorites)
          } else {
               favoriteInfoCardDao.deleteAll()
          }
     }

     override suspend fun deleteFavorite(favoriteInfoCard: FavoriteInfoCard) {
          val deleteResponse = infoCardService.removeInfocard(favoriteInfoCard.id)
          // The local row is removed only when the service confirms deleted is true; a null
          // response or false leaves it in place.
          when (deleteResponse?.deleted) {
               true -> favoriteInfoCardDao.deleteById(favoriteInfoCard.id)
               else -> null
          }
     }

     /**
      * Stores twice: first the partial cards from getFavorites, then the enriched set replacing
      * them.
      */
     override suspend fun loadFavorites(location: TsLocation) {
          val favoriteInfoCards = getFavorites(location)
          loadTimeTableFavorites(favoriteInfoCards)
     }

     override suspend fun scrollInfoCard(
          favorite: FavoriteInfoCard,
          direction: FavoriteScrollDirection
     ) {
          // Within loaded connections the index just moves by one; past the edge more connections
          // are loaded.
          var currentIndex = favorite.currentIndex
          val newConnections: List<Connection>?

          if (favorite.canScroll(direction)) {
               currentIndex = when (direction) {
                    FavoriteScrollDirection.AFTER -> currentIndex + 1
                    FavoriteScrollDirection.BEFORE -> currentIndex - 1
               }
               newConnections = favorite.connections
          } else {
               // If loading returns null the card keeps its connections and is reset to index 0.
               currentIndex = 0
               val loadedConnections = getNewConnections(favorite, direction)
               if (loadedConnections == null) {
                    newConnections = favorite.connections
               } else {
                    // For BEFORE the new connections sit in front: RTA cards jump to the last of
                    // them, others shift by lastIndex, e.g. index 0 with 3 loaded gives 2. For
                    // AFTER the index moves one past the old one, e.g. 5 connections at index 4
                    // plus 3 loaded gives 5, the first appended.
                    currentIndex = when (direction) {
                         FavoriteScrollDirection.BEFORE -> {
                              if (favorite.isRta()) loadedConnections.lastIndex
                              else favorite.currentIndex + loadedConnections.lastIndex
                         }

                         FavoriteScrollDirection.AFTER -> favorite.currentIndex + 1
                    }
                    newConnections = mergeConnections(favorite, direction, loadedConnections)
               }
          }

          // Only RTA cards keep offers matched to the selected connection; a null result, meaning
          // the card had no offer list, falls back to the existing offers in the copy.
          val infoCardOffers = when (favorite.isRta()) {
               true -> loadOfferInfoCard(
                    favorite.id,
                    currentIndex,
                    newConnections?.getOrNull(currentIndex),
                    favorite.infoCardOffers,
                    favorite.passengers,
                    direction
               )

               false -> favorite.infoCardOffers
          }

          // A copy leaves the passed-in card unchanged; the upsert is what makes the flow emit the
          // scrolled state.
          val newFavorite = favorite.copy(
               connections = newConnections,
               currentIndex = currentIndex,
               infoCardOffers = infoCardOffers ?: favorite.infoCardOffers
          )

          favoriteInfoCardDao.insertOrUpdate(newFavorite)
     }

     /**
      * Any failure of the timetable call, the card update or the DAO write is logged and the
      * stored card stays as it was.
      */
     override suspend fun updateSingleFavorite(favorite: FavoriteInfoCard) {
          try {
               val chip = ViewAllCardFactory.toTimeTableInfoCard(favorite)
               val updatable = hafasService.getTimeTableTemplate(chip)

               var updatedOffers: InfoCardOffer? = null
               if (favorite.isRta()) {
                    // Requests the offer for the current connection, or an empty id when there is
                    // none; a failed request passes null on to updateFavoriteCard.
                    updatedOffers = try {
                         hafasService.getInfoCardOffer(
                              favorite.id,
                              InfocardOfferRequest(favorite.getCurrentConnection()?.id ?: "", favorite.passengers)
                         )
                    } catch (exception: Exception) {
                         AppLogger.d(exception)
                         null
                    }
               }

               val updatedFavorite = ViewAllCardFactory.updateFavoriteCard(favorite, updatable, updatedOffers)
               favoriteInfoCardDao.insertOrUpdate(updatedFavorite)
          } catch (exception: Exception) {
               AppLogger.d(exception)
          }
     }
}
