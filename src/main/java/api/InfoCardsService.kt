/*
 * Declares the info card calls: paged overview lists by category, ticket details for a batch of
 * requests, one card's timetable, favourite details and removal of a card. Each call suspends.
 * Every result is nullable except the timetable.
 */
package api

import app.infocards.InfocardCategory
import at.talrerix.ts.data.models.hafas.TimeTableInfoCardTicket
import at.talrerix.ts.data.models.infocards.FavoriteInfocardDetailRequest
import at.talrerix.ts.data.models.infocards.FavoritesResponse
import at.talrerix.ts.data.models.infocards.InfocardDetailRequest
import at.talrerix.ts.data.models.infocards.OverviewInfocards
import at.talrerix.ts.data.models.infocards.RemoveInfocardResponse
import at.talrerix.ts.data.models.infocards.TicketsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InfoCardsService {

    /**
     * Sends the same GET with the same query parameters as getOverview below; the two differ only
     * in the Kotlin name of the size parameter.
     */
    @GET("api/infocards/overview")
    suspend fun getOverviewInfocards(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("category") category: InfocardCategory
    ): OverviewInfocards?

    @GET("api/infocards/overview")
    suspend fun getOverview(
        @Query("page") page: Int,
        @Query("size") pageSize: Int,
        @Query("category") category: InfocardCategory
    ): OverviewInfocards?

    @POST("api/infocards/details")
    suspend fun getTickets(@Body requests: List<InfocardDetailRequest>): TicketsResponse?

    @GET("api/infocards/{id}/timetable")
    suspend fun getTimetable(@Path("id") id: String): TimeTableInfoCardTicket

    /**
     * The whole favourites request travels in one POST body, and the answer may be null.
     */
    @POST("api/infocards/favorites")
    suspend fun getFavoriteInfocardDetails(@Body request: FavoriteInfocardDetailRequest): FavoritesResponse?

    @DELETE("api/infocards/{id}")
    suspend fun removeInfocard(@Path("id") id: String): RemoveInfocardResponse?
}
