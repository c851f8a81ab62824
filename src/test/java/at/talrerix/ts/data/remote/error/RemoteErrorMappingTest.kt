/*
 * Checks that Retrofit calls made through TsErrorCallAdapterFactory turn failed responses into the
 * app's exceptions. Every call goes through an OkHttp interceptor that answers by itself with a
 * fixed status and JSON body, or throws a given IOException, so no request leaves the process. The
 * adapter chooses the exception by status, by the code in the error body, or by a mapper named on
 * the API method, and failure() runs a suspend call and returns what it threw.
 */
package at.talrerix.ts.data.remote.error

import app.config.GsonProvider
import at.talrerix.ts.data.remote.error.mappers.CardStatusCheckExceptionMapper
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import java.io.IOException

/** The app's call adapter maps failed calls to its domain exceptions (CallWithErrorHandling). */
class RemoteErrorMappingTest {

    interface Api {
        @GET("plain")
        suspend fun plain(): ResponseBody

        /**
         * Only this method names a mapper, so each status can be compared with and without one.
         */
        @ApiExceptionMapper(CardStatusCheckExceptionMapper::class)
        @GET("cards/{id}")
        suspend fun cardStatus(@Path("id") id: String): ResponseBody
    }

    private fun api(code: Int, body: String = "{}", failure: IOException? = null): Api {
        // The interceptor never calls chain.proceed, so the localhost base URL is never contacted.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            if (failure != null) throw failure
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("status $code")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        return Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addCallAdapterFactory(TsErrorCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .build().create(Api::class.java)
    }

    /**
     * Returns null when the call succeeds, so each is check then fails rather than passing.
     */
    private fun failure(call: suspend () -> Any): Throwable? = runCatching { runBlocking { call() } }.exceptionOrNull()

    @Test
    fun `server errors become TsApiException carrying the parsed error body`() {
        val e = failure { api(422, """{"title":"T","message":"Not valid","code":1234}""").plain() }
        assertTrue(e is TsApiException)
        assertEquals("Not valid", (e as TsApiException).errorResponse?.message)
        // resolvedCode is read from the body's code field, 1234 here.
        assertEquals(1234, e.errorResponse?.resolvedCode)
    }

    @Test
    fun `403 forces an update only with code 3019`() {
        assertTrue(failure { api(403, """{"code":3019}""").plain() } is ForceUpdateException)
        val other = failure { api(403, """{"code":42}""").plain() }
        // Any other code with 403 leaves Retrofit's own HttpException, keeping its status.
        assertTrue(other is HttpException && other.code() == 403)
    }

    @Test
    fun `501 to 510 mean maintenance, other codes pass through`() {
        // 503 lies within 501 to 510 and so means maintenance; 404 lies outside and passes
        // through.
        assertTrue(failure { api(503).plain() } is MaintenanceException)
        val notFound = failure { api(404).plain() }
        assertTrue(notFound is HttpException && notFound.code() == 404)
    }

    @Test
    fun `a broken connection becomes NoConnectionException`() {
        // The 200 status is never used, because the interceptor throws before building a response.
        assertTrue(failure { api(200, failure = IOException("down")).plain() } is NoConnectionException)
    }

    @Test
    fun `the mapper named on the API method wins over the status code`() {
        // Same status 422 both times: code 40105 gives the mapper's exception, while code 1 falls
        // back to TsApiException.
        assertTrue(failure { api(422, """{"code":40105}""").cardStatus("7") } is UserAddedCardInvalidException)
        assertTrue(failure { api(422, """{"code":1}""").cardStatus("7") } is TsApiException)
    }
}
