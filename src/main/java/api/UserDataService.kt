/*
 * Declares the user account calls: the profile, activation and e-mail change confirmation by UUID,
 * acceptance of the terms, customer permissions, and the user's discount cards with their Aztec
 * code, image and external cards. Every call suspends. Only verifyExternalDiscountCard has its
 * errors mapped by CardStatusCheckExceptionMapper first.
 */
package api

import at.talrerix.ts.data.models.apiModels.elvaTia.DiscountCardImageResponse
import at.talrerix.ts.data.models.apiModels.elvaTia.ExternalDiscountCardApiModel
import at.talrerix.ts.data.models.apiModels.elvaTia.ExternalDiscountCardVerifyResponse
import at.talrerix.ts.data.models.apiModels.elvaTia.PersonCardsResponse
import at.talrerix.ts.data.models.newsletter.CustomerPermissionsRequest
import at.talrerix.ts.data.models.user.ConfirmEmailChangeResponse
import at.talrerix.ts.data.models.user.PersonProfile
import at.talrerix.ts.data.remote.error.ApiExceptionMapper
import at.talrerix.ts.data.remote.error.mappers.CardStatusCheckExceptionMapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserDataService {

    /**
     * Sends the same GET as loadPersonProfile below, and either may return null.
     */
    @GET("api/user/profile")
    suspend fun getPersonProfile(): PersonProfile?

    @GET("api/user/profile")
    suspend fun loadPersonProfile(): PersonProfile?

    @POST("api/user/activate/{uuid}")
    suspend fun activateUser(@Path("uuid") uuid: String)

    /**
     * Unlike activateUser, this call reads a response body.
     */
    @POST("api/user/confirmEmailChange/{uuid}")
    suspend fun confirmEmailChange(@Path("uuid") uuid: String): ConfirmEmailChangeResponse

    /**
     * Sends no body and reads none.
     */
    @POST("api/user/acceptTerms")
    suspend fun acceptTermsAndConditions()

    /**
     * The permissions travel in the body of a PUT.
     */
    @PUT("api/user/permissions")
    suspend fun updateCustomerPermissions(@Body request: CustomerPermissionsRequest)

    /**
     * The answer may be null.
     */
    @GET("api/user/cards")
    suspend fun getPersonCards(): PersonCardsResponse?

    /** The Aztec code as a Base64 PNG. */
    @GET("api/user/cards/{discountCardId}/aztec")
    suspend fun getAztecCode(@Path("discountCardId") discountCardId: Int): String

    /**
     * The order part id fills the path, and the width the image is made for goes as a query
     * parameter.
     */
    @GET("api/user/cards/{orderPartId}/image")
    suspend fun getDiscountCardImage(
        @Path("orderPartId") orderPartId: String,
        @Query("width") width: Int
    ): DiscountCardImageResponse

    /**
     * All four values are sent as query parameters of a GET, and the result may be null.
     */
    @GET("api/user/externalcards")
    suspend fun getExternalDiscountCard(
        @Query("cardNumber") cardNumber: String,
        @Query("birthdate") birthdate: String,
        @Query("width") width: Int,
        @Query("zipCode") zipCode: String
    ): ExternalDiscountCardApiModel?

    @ApiExceptionMapper(CardStatusCheckExceptionMapper::class)
    @GET("api/user/externalcards/verify")
    suspend fun verifyExternalDiscountCard(
        @Query("cardNumber") cardNumber: String,
        @Query("birthdate") birthdate: String?
    ): ExternalDiscountCardVerifyResponse?

    @DELETE("api/user/externalcards/{discountCardId}")
    suspend fun deleteExternalDiscountCard(@Path("discountCardId") discountCardId: String)

    /**
     * Sends the same DELETE as deleteExternalDiscountCard.
     */
    @DELETE("api/user/externalcards/{discountCardId}")
    suspend fun deleteDiscountCard(@Path("discountCardId") discountCardId: String)
}
