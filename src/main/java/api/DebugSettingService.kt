package api

import at.talrerix.ts.data.models.debugSetting.DebugSettingRequest
import at.talrerix.ts.data.remote.error.ApiExceptionMapper
import at.talrerix.ts.data.remote.error.mappers.CardStatusCheckExceptionMapper
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT

interface DebugSettingService {

    @PUT("api/debug/settings")
    suspend fun putDebugSettings(@Body request: DebugSettingRequest)

    @DELETE("api/debug/settings")
    suspend fun deleteDebugSettings()

    /** The server answers with the asked status and error code; mapped by status only. */
    @POST("api/debug/testError")
    suspend fun testErrorHandling(@Body request: TestErrorRequest)

    /** As [testErrorHandling], but mapped by the method's own mapper first. */
    @ApiExceptionMapper(CardStatusCheckExceptionMapper::class)
    @POST("api/debug/testError")
    suspend fun testCustomErrorHandling(@Body request: TestErrorRequest)
}
