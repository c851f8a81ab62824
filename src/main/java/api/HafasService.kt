/*
 * Declares three suspending POST calls to the timetable back end. They fetch a timetable template
 * for an info card, an offer for one info card by id, and further connections when a timetable is
 * scrolled.
 */
package api

import at.talrerix.ts.data.local.entities.InfoCardOffer
import at.talrerix.ts.data.models.hafas.InfoCardScrollRequest
import at.talrerix.ts.data.models.hafas.TimeTableInfoCard
import at.talrerix.ts.data.models.hafas.TimeTableInfoCardTemplate
import at.talrerix.ts.data.models.infocards.InfocardOfferRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface HafasService {

    /**
     * Sends the info card as the body and gets back its template.
     */
    @POST("api/hafas/timetable")
    suspend fun getTimeTableTemplate(@Body request: TimeTableInfoCard): TimeTableInfoCardTemplate

    /**
     * The card id fills the path, and the offer details go in the body.
     */
    @POST("api/hafas/infocards/{infocardId}/offer")
    suspend fun getInfoCardOffer(
        @Path("infocardId") infocardId: String,
        @Body request: InfocardOfferRequest
    ): InfoCardOffer

    /**
     * Returns the same type as getTimeTableTemplate, but the result may be null.
     */
    @POST("api/hafas/timetable/scroll")
    suspend fun loadScrolledConnections(@Body request: InfoCardScrollRequest): TimeTableInfoCardTemplate?
}
