package app.interceptor

import androidx.test.core.app.ApplicationProvider
import api.KeyCloakService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackEnd

@RunWith(RobolectricTestRunner::class)
@Config(application = SessionTestApp::class)
class RefreshInterceptorTest {

    private val backEnd = BackEnd()

    @After
    fun stop() = backEnd.close()

    @Test
    fun `a request refused for an expired token is sent again with refreshed tokens`() = runBlocking {
        val wiring = ApplicationProvider.getApplicationContext<SessionTestApp>().connect(backEnd)
        val keyCloak = wiring.retrofit.create(KeyCloakService::class.java)
        backEnd.addUser("code-1", "a@b.at", "Anna", "Berger")
        // tokens that expire at once, on the server and in the app
        backEnd.tokenLifetimeSeconds = 0
        val expired = keyCloak.getTokensByCode("code-1")!!
        wiring.prefs.saveUserTokens(expired)
        backEnd.tokenLifetimeSeconds = 300

        assertEquals("Anna", wiring.network.provideUserDataService(wiring.retrofit).getPersonProfile()!!.firstName)
        assertNotEquals(expired.accessToken, wiring.prefs.getUserTokens()!!.accessToken)
        wiring.db.close()
    }
}
