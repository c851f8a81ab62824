/*
 * Declares the smart journey calls: user info, the ticket of one journey rendered for this device,
 * the journey list, a payment split into an init request and a finalize request, and deactivation
 * of the subscription. Every call suspends. As declared, each call either returns a non-null
 * result or returns nothing.
 */
package api

import at.talrerix.ts.data.models.smartJourney.SjFinalizePaymentRequest
import at.talrerix.ts.data.models.smartJourney.SjFinalizePaymentResponse
import at.talrerix.ts.data.models.smartJourney.SjInitPaymentRequest
import at.talrerix.ts.data.models.smartJourney.SjInitPaymentResponse
import at.talrerix.ts.data.models.smartJourney.SjJourneysResponse
import at.talrerix.ts.data.models.smartJourney.SjPritaLia
import at.talrerix.ts.data.models.smartJourney.SjUserInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SmartJourneyService {

    @GET("api/smartjourney/userinfo")
    suspend fun fetchUserInfo(): SjUserInfo

    /**
     * The journeyId path segment takes the tracker id. The device id, device type and display
     * width go as query parameters.
     */
    @GET("api/smartjourney/tickets/{journeyId}")
    suspend fun fetchTicket(
        @Path("journeyId") trackerId: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceType") deviceType: String,
        @Query("displayWidth") displayWidth: Int
    ): SjPritaLia

    /**
     * Sends the same request as fetchTicket and returns the same type; here the path segment is
     * filled from the smart journey id.
     */
    @GET("api/smartjourney/tickets/{journeyId}")
    suspend fun getPritaLia(
        @Path("journeyId") smartJourneyId: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceType") deviceType: String,
        @Query("displayWidth") displayWidth: Int
    ): SjPritaLia

    @GET("api/smartjourney/journeys")
    suspend fun fetchJourneysResponse(): SjJourneysResponse

    /**
     * Each payment step has its own request type and response type.
     */
    @POST("api/smartjourney/payment/init")
    suspend fun initPayment(@Body sjInitPaymentRequest: SjInitPaymentRequest): SjInitPaymentResponse

    @POST("api/smartjourney/payment/finalize")
    suspend fun finalizePayment(@Body sjFinalizePaymentRequest: SjFinalizePaymentRequest): SjFinalizePaymentResponse

    /**
     * Sends no body and expects none back.
     */
    @POST("api/smartjourney/subscription/deactivate")
    suspend fun deactivateSubscription()
}
