/*
 * Exposes favourites as a Flow, plus suspending calls that delete one, load all for a location,
 * scroll one card in a direction or refresh a single favourite.
 */
package app.favorites

import at.talrerix.ts.data.local.entities.FavoriteInfoCard
import at.talrerix.ts.data.models.FavoriteScrollDirection
import at.talrerix.ts.data.models.infocards.TsLocation
import kotlinx.coroutines.flow.Flow

/** The user's favourite connections with their realtime departures. */
interface FavoritesRepository {
    val favoritesFlow: Flow<List<FavoriteInfoCard>>
    suspend fun deleteFavorite(favoriteInfoCard: FavoriteInfoCard)
    suspend fun loadFavorites(location: TsLocation)
    suspend fun scrollInfoCard(favorite: FavoriteInfoCard, direction: FavoriteScrollDirection)
    suspend fun updateSingleFavorite(favorite: FavoriteInfoCard)
}
