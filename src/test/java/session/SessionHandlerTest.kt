package session

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import api.DomainService
import api.KeyCloakService
import api.UserDataService
import app.config.DeviceInfoProvider
import app.config.GsonProvider
import app.di.DatabaseModule
import app.newsletter.NewsletterDialogViewModel
import app.storage.DataBaseHelper
import app.storage.ImageFileStorage
import at.talrerix.ts.data.local.entities.SearchEntryType
import at.talrerix.ts.data.local.entities.SearchHistoryEntity
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.remote.error.TsErrorCallAdapterFactory
import cache.WebResponseCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import prefs.SharedPrefsImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import stubs.backend.BackEnd

/** Log in (J7), log out (J9) and the newsletter consent (J10) against the stand-in back end and the app's database. */
@RunWith(RobolectricTestRunner::class)
class SessionHandlerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backEnd = BackEnd()
    private val prefs = SharedPrefsImpl(
        defaultSharedPreferences = context.getSharedPreferences("default", Context.MODE_PRIVATE),
        credentialsSharedPreferences = context.getSharedPreferences("credentials", Context.MODE_PRIVATE),
        encryptedPreferences = context.getSharedPreferences("encrypted", Context.MODE_PRIVATE),
    )
    private val db = DatabaseModule().provideDatabase(context)

    // The access token goes in the header the back end reads, as the app's header interceptor sends it.
    private val retrofit = Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
        .addCallAdapterFactory(TsErrorCallAdapterFactory())
        .baseUrl(backEnd.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val token = prefs.getUserTokens()?.accessToken
            chain.proceed(if (token == null) chain.request() else chain.request().newBuilder().header("AccessToken", token).build())
        }.build())
        .build()
    private val userData = retrofit.create(UserDataService::class.java)

    // Robolectric has no ANDROID_ID, from which the app builds the device info it sends.
    private val deviceInfoProvider = run {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        DeviceInfoProvider(context)
    }
    private val sessionHandler = SessionHandler(
        retrofit.create(DomainService::class.java), userData, retrofit.create(KeyCloakService::class.java), prefs,
        DataBaseHelper(db.favoriteInfoCardDao(), db.ticketInfoCardDao(), db.kkmsElvaTiaDao(), db.elvaTiaDao(),
            db.searchHistoryDao(), db.userDiscountCardDao(), ImageFileStorage(context), context),
        deviceInfoProvider, WebResponseCache(context), db.userDiscountCardDao()
    )

    @After
    fun close() {
        db.close()
        backEnd.close()
    }

    @Test
    fun `a login code gets tokens, the user data and the profile, and logout ends the session and wipes the database`() = runBlocking {
        val user = backEnd.addUser("code-1", "anna@b.at", "Anna", "Berger")
        val result = sessionHandler.login("code-1")

        assertTrue(result is Response.Success)
        assertEquals(user.id, prefs.getUserId())
        assertEquals(SessionState.REGISTERED_USER, sessionHandler.getUserType())
        assertEquals("Anna", prefs.getPersonProfile()?.firstName)

        val refreshToken = prefs.getUserTokens()!!.refreshToken
        db.searchHistoryDao().insert(SearchHistoryEntity("s1", null, null, null, null, SearchEntryType.TIMETABLE,
            null, null, emptyList(), 1000L, null))
        sessionHandler.logout()
        assertEquals(SessionState.ANONYMOUS_USER, sessionHandler.getUserType())
        assertNull(prefs.getPersonProfile())
        assertTrue(db.searchHistoryDao().observeRecent(10).first().isEmpty())
        // The old session is gone at the token endpoint too.
        assertFalse(runCatching { retrofit.create(KeyCloakService::class.java).getTokensByRefreshToken(refreshToken) }.isSuccess)
    }

    @Test
    fun `a wrong code fails and keeps the user anonymous`() = runBlocking {
        sessionHandler.loginAnonymousUser()
        assertTrue(sessionHandler.login("no-such-code") is Response.Failure)
        assertEquals(SessionState.ANONYMOUS_USER, sessionHandler.getUserType())
    }

    @Test
    fun `the newsletter answer reaches the back end and closes the dialog`() {
        val user = backEnd.addUser("code-2", "carl@d.at", "Carl", "Dorn")
        runBlocking { sessionHandler.login("code-2") }
        val viewModel = NewsletterDialogViewModel(userData)

        viewModel.updatePermission(true)
        repeat(500) {
            if (viewModel.permission.value != null) return@repeat
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(true, viewModel.permission.value)
        assertTrue(user.newsletter)
    }
}
