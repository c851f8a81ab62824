/*
 * Declares the order item calls: reading an order item, punching the next strip of a ticket,
 * ending a subscription, disabling undo for orders, and loading the tickets of an item for one
 * device. Every call suspends, so it must be called from a coroutine.
 */
package api

import at.talrerix.ts.data.models.apiModels.orderitem.OrderItemResponse
import at.talrerix.ts.data.models.apiModels.pritaLia.DisableUndoRequest
import at.talrerix.ts.data.models.apiModels.pritaLia.EndSubscriptionRequest
import at.talrerix.ts.data.models.apiModels.pritaLia.PritaLiaApiModel
import at.talrerix.ts.data.models.apiModels.pritaLia.PritaLiaResponse
import at.talrerix.ts.data.models.apiModels.pritaLia.PunchTicketRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Device tickets of an order item (also called PritaLiaService). */
interface DeviceTicketService {

    /**
     * Fetches one order item; the id is placed into the path exactly as given.
     */
    @GET("api/orderitems/{id}")
    suspend fun getOrderItem(@Path("id") id: String): OrderItemResponse

    /**
     * Sends the same GET as getOrderItem and returns the same type, so both calls give the same
     * result.
     */
    @GET("api/orderitems/{id}")
    suspend fun getOrderItemResponse(@Path("id") id: String): OrderItemResponse

    /** Punches the next strip of a multi-ride ticket. */
    @POST("api/orderitems/{id}/punch")
    suspend fun punchTicket(
        @Path("id") infocardId: String,
        @Body request: PunchTicketRequest
    ): PritaLiaApiModel?

    @PUT("api/orderitems/{id}/subscription")
    suspend fun cancelSubscription(
        @Path("id") orderPartId: String,
        @Body request: EndSubscriptionRequest = EndSubscriptionRequest()
    )

    /**
     * Takes no id in the path; the orders it applies to travel in the request body.
     */
    @POST("api/orders/disableUndo")
    suspend fun disableUndo(@Body request: DisableUndoRequest)

    /**
     * The item id goes into the path, and the device id, device type, width and reload flag go as
     * query parameters. The answer may be null.
     */
    @GET("api/orderitems/{id}/tickets")
    suspend fun loadDeviceTickets(
        @Path("id") id: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceType") deviceType: String,
        @Query("width") width: Int,
        @Query("reload") reload: Boolean
    ): PritaLiaResponse?
}
