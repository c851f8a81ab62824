package api

import app.config.GsonProvider
import at.talrerix.ts.data.models.apiModels.pritaLia.PunchTicketRequest
import at.talrerix.ts.data.models.user.DeviceInfo
import at.talrerix.ts.data.models.user.LogoutRequest
import at.talrerix.ts.data.remote.error.TsApiException
import at.talrerix.ts.data.remote.error.TsErrorCallAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import stubs.backend.BackEnd

/** The service interfaces against the stand-in back end, on a Retrofit set up like NetworkModule's. */
class BackEndServicesTest {

    private val backEnd = BackEnd()
    private var accessToken: String? = null

    private val retrofit = Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
        .addCallAdapterFactory(TsErrorCallAdapterFactory())
        .baseUrl(backEnd.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val token = accessToken
            chain.proceed(if (token == null) chain.request() else chain.request().newBuilder().header("AccessToken", token).build())
        }.build())
        .build()
    private val domain = retrofit.create(DomainService::class.java)
    private val keyCloak = retrofit.create(KeyCloakService::class.java)

    @After
    fun stop() = backEnd.close()

    private fun status(call: suspend () -> Any?): Int? =
        (runCatching { runBlocking { call() } }.exceptionOrNull() as? HttpException)?.code()

    @Test
    fun `an anonymous login gives a token the server accepts`() = runBlocking {
        assertEquals(401, status { domain.fetchDomain() })
        accessToken = domain.loginAnonymous()!!.accessToken
        val userData = domain.initUserData(DeviceInfo("device-1", "Pixel", 1080))
        assertTrue(userData.userId!!.startsWith("anon"))
        assertEquals(20, domain.fetchDomain().maxInfoCards)
    }

    @Test
    fun `a refresh replaces the tokens of a code login and the old access token is refused, a logout ends the refresh token`() = runBlocking {
        backEnd.addUser("code-1", "a@b.at", "Anna", "Berger")
        val first = keyCloak.getTokensByCode("code-1")!!
        accessToken = first.accessToken
        assertEquals("Anna", retrofit.create(UserDataService::class.java).getPersonProfile()!!.firstName)

        val second = keyCloak.getTokensByRefreshToken(first.refreshToken)!!
        assertNotEquals(first.accessToken, second.accessToken)
        assertEquals(401, status { domain.initUserData(DeviceInfo("d", "t", 1)) })
        assertEquals(400, status { keyCloak.refreshAccessToken(first.refreshToken) })

        accessToken = second.accessToken
        assertEquals("a@b.at", domain.initUserData(DeviceInfo("d", "t", 1)).userData?.email)
        // a logout ends the session's refresh token; the signed access token stays valid until it expires
        keyCloak.logout(LogoutRequest(second.refreshToken))
        assertEquals(400, status { keyCloak.refreshAccessToken(second.refreshToken) })
        assertEquals(20, domain.fetchDomain().maxInfoCards)
    }

    @Test
    fun `punching a strip with none left fails with the server's error`() = runBlocking {
        val user = backEnd.addUser("code-2", "c@d.at", "Carl", "Dorn")
        val item = backEnd.addOrderItem(user, strips = 1)
        accessToken = keyCloak.getTokensByCode("code-2")!!.accessToken
        val tickets = retrofit.create(DeviceTicketService::class.java)
        val request = PunchTicketRequest("device-1", "Pixel", 400, 1)

        assertEquals(1, tickets.punchTicket(item.id, request)!!.position)
        val e = runCatching { tickets.punchTicket(item.id, request) }.exceptionOrNull()
        assertEquals(4220, (e as TsApiException).errorResponse?.resolvedCode)
    }
}
