/*
 * Exercises HostRedirectInterceptor through a real OkHttpClient whose last interceptor answers
 * every request itself and records the URL it was handed. stageClient gives stage REFB a server
 * config in SharedPrefsImpl, selects that stage and puts HostRedirectInterceptor before the
 * recorder, so the recorder sees each URL after any rewriting. One test expects scheme and host to
 * come from the stage's config while path and query stay. The other expects a timeout at the
 * stage's host to reach the caller with exactly one recorded attempt.
 */
package app.interceptor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.ServerConfig
import prefs.SharedPrefsImpl
import session.SessionStage
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class HostRedirectInterceptorTest {

    /** A client whose calls pass the interceptor, with the REFB stage's server at localhost; [sent] records each URL sent on. */
    private fun stageClient(sent: MutableList<String>, failAtStage: Boolean = false): OkHttpClient {
        val context: Context = ApplicationProvider.getApplicationContext()
        val prefs = SharedPrefsImpl(
            context.getSharedPreferences("default", Context.MODE_PRIVATE),
            context.getSharedPreferences("credentials", Context.MODE_PRIVATE),
            context.getSharedPreferences("encrypted", Context.MODE_PRIVATE),
        )
        // The interceptor is handed only these prefs, so the server config for REFB and the
        // selection of REFB, both written before any call, decide the target.
        prefs.setServerConfig(SessionStage.REFB, ServerConfig("http://localhost/"))
        prefs.setStage(SessionStage.REFB)

        return OkHttpClient.Builder()
            .addInterceptor(HostRedirectInterceptor(prefs))
            .addInterceptor(Interceptor { chain ->
                sent += chain.request().url.toString()
                // Only the localhost host fails, so a retry against the original host would
                // succeed and leave a second URL in sent.
                if (failAtStage && chain.request().url.host == "localhost") throw SocketTimeoutException("timeout")
                // A 204 response with an empty body means no network is used and close() has
                // nothing to drain.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                    .body("".toResponseBody()).build()
            })
            .build()
    }

    @Test
    fun `requests go to the server configured for the selected stage`() {
        val sent = mutableListOf<String>()
        val client = stageClient(sent)
        client.newCall(Request.Builder().url("https://shop.example/api/domain/v2?lang=de").build()).execute().close()

        // Scheme and host come from the configured base (http, localhost), while path
        // /api/domain/v2 and query lang=de pass through unchanged.
        assertEquals(listOf("http://localhost/api/domain/v2?lang=de"), sent)
    }

    @Test
    fun `a call to the stage's server that times out fails and is not sent again to the original host`() {
        val sent = mutableListOf<String>()
        val client = stageClient(sent, failAtStage = true)
        val punch = client.newCall(Request.Builder().url("https://shop.example/api/orderitems/op-1/punch").post("".toRequestBody()).build())

        assertThrows(SocketTimeoutException::class.java) { punch.execute().close() }
        // A single entry shows that the POST was not sent again to the original host after the
        // timeout.
        assertEquals(listOf("http://localhost/api/orderitems/op-1/punch"), sent)
    }
}
