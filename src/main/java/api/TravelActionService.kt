/*
 * Declares one suspending POST that sends a travel-actions request and returns its response.
 */
package api

import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionsRequest
import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionsResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface TravelActionService {

    @POST("api/travelactions")
    suspend fun getTravelActions(@Body request: TravelActionsRequest): TravelActionsResponse
}
