/*
 * Declares the domain calls: domain data, user-data initialisation with the device's info,
 * anonymous login, feature toggles and general info. Each call suspends.
 */
package api

import at.talrerix.ts.data.models.GeneralInfoResponse
import at.talrerix.ts.data.models.apiModels.DomainResponse
import at.talrerix.ts.data.models.apiModels.FeatureTogglesResponse
import at.talrerix.ts.data.models.user.DeviceInfo
import at.talrerix.ts.data.models.user.InitUserDataResponse
import at.talrerix.ts.data.models.user.UserTokens
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DomainService {

    /**
     * This is the only call on the v2 path; the others use v1.
     */
    @GET("api/domain/v2")
    suspend fun fetchDomain(): DomainResponse

    @POST("api/domain/v1/initUserData")
    suspend fun initUserData(@Body deviceInfo: DeviceInfo): InitUserDataResponse

    /**
     * Sends no body, and the answer may be null instead of tokens.
     */
    @POST("api/domain/v1/loginAnonymous")
    suspend fun loginAnonymous(): UserTokens?

    @GET("api/domain/v1/featureToggles")
    suspend fun getFeatureToggles(): FeatureTogglesResponse

    @GET("api/domain/v1/generalInfo")
    suspend fun getGeneralInfo(): GeneralInfoResponse
}
