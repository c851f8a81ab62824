package at.talrerix.ts.features.developerSettings

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.DebugSettingService
import api.DomainService
import app.config.GsonProvider
import app.di.DatabaseModule
import app.storage.DataBaseHelper
import app.storage.ImageFileStorage
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.remote.error.TsApiException
import at.talrerix.ts.data.remote.error.TsErrorCallAdapterFactory
import cache.WebResponseCache
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.SharedPrefsImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackEnd

/** The developer-settings actions against the stand-in back end, on a Retrofit set up like NetworkModule's. */
@RunWith(RobolectricTestRunner::class)
class DeveloperSettingsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backEnd = BackEnd()
    private val db = DatabaseModule().provideDatabase(context)
    private val prefs = SharedPrefsImpl(
        defaultSharedPreferences = context.getSharedPreferences("default", Context.MODE_PRIVATE),
        credentialsSharedPreferences = context.getSharedPreferences("credentials", Context.MODE_PRIVATE),
        encryptedPreferences = context.getSharedPreferences("encrypted", Context.MODE_PRIVATE),
    )
    private var accessToken: String? = null
    private val retrofit = Retrofit.Builder().baseUrl(backEnd.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
        .addCallAdapterFactory(TsErrorCallAdapterFactory())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val token = accessToken
            chain.proceed(if (token == null) chain.request() else chain.request().newBuilder().header("AccessToken", token).build())
        }.build())
        .build()
    private val viewModel = DeveloperSettingsViewModel(
        retrofit.create(DebugSettingService::class.java),
        DataBaseHelper(db.favoriteInfoCardDao(), db.ticketInfoCardDao(), db.kkmsElvaTiaDao(), db.elvaTiaDao(),
            db.searchHistoryDao(), db.userDiscountCardDao(), ImageFileStorage(context), context),
        prefs,
        WebResponseCache(context),
    )

    init {
        accessToken = runBlocking { retrofit.create(DomainService::class.java).loginAnonymous()!!.accessToken }
    }

    @After
    fun close() {
        backEnd.close()
        db.close()
    }

    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun `a fake time moves the back end's clock and is kept in the settings, and switching it off resets both`() {
        val fake = System.currentTimeMillis() + 3 * 24 * 3600 * 1000L
        viewModel.updateCustomTime(fake)
        awaitMain { backEnd.serverTimeOffsetMillis != 0L }
        assertEquals(fake, prefs.customTime)
        assertTrue(Math.abs(backEnd.serverTimeOffsetMillis - 3 * 24 * 3600 * 1000L) < 60_000)

        viewModel.updateCustomTime(null)
        awaitMain { backEnd.serverTimeOffsetMillis == 0L }
        assertEquals(0L, prefs.customTime)
        assertEquals(0L, backEnd.serverTimeOffsetMillis)
    }

    @Test
    fun `a test error call posts the back end's error as the app's exception`() {
        viewModel.makeTestCallForErrorHandling()
        awaitMain { viewModel.result.value != null }

        val failure = viewModel.result.value as Response.Failure
        assertEquals(40105, (failure.throwable as TsApiException).errorResponse!!.resolvedCode)
    }
}
