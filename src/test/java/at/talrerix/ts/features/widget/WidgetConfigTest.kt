/*
 * Builds the ticket widget config screen's ViewModel by hand on a real Room database and a
 * Retrofit client aimed at the BackEnd, without Hilt. The instance initializer sets the device's
 * ANDROID_ID and fetches an access token with the user's code. The OkHttp interceptor then adds
 * that token as the AccessToken header to every later request. The test adds two order items, runs
 * fetchData, polls the ViewModel's state until loading ends and checks which items the list holds;
 * close releases the database and the back end after each test.
 */
package at.talrerix.ts.features.widget

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import api.DeviceTicketService
import api.InfoCardsService
import api.KeyCloakService
import app.config.DeviceInfoProvider
import app.config.GsonProvider
import app.config.TimeProvider
import app.di.DatabaseModule
import app.storage.ImageFileStorage
import app.ticket.infocards.TicketInfoCardsRepositoryImpl
import at.talrerix.ts.data.local.MainDB
import at.talrerix.ts.data.remote.error.TsErrorCallAdapterFactory
import at.talrerix.ts.features.widget.ticket.config.InfocardConfigViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import stubs.backend.BackEnd
import java.time.LocalDateTime

/** The ticket widget config screen's list, through its ViewModel, on Room and the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class WidgetConfigTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backEnd = BackEnd()
    private val user = backEnd.addUser("code-1", "a@b.at", "Anna", "Berger")
    /**
     * Null during the token request itself, so that call goes out without the header.
     */
    private var token: String? = null
    private val retrofit = Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
        .addCallAdapterFactory(TsErrorCallAdapterFactory())
        .baseUrl(backEnd.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(token?.let { request.newBuilder().header("AccessToken", it).build() } ?: request)
        }.build())
        .build()
    /**
     * Built by the app's own DatabaseModule, so it has the app's schema.
     */
    private val db: MainDB = DatabaseModule().provideDatabase(context)
    private val images = ImageFileStorage(context)
    /**
     * Runs in declaration order with the property initializers, so retrofit already exists here
     * and the token is set before any test calls the repository.
     */
    init {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // !! fails the test setup if the back end answers without tokens.
        token = runBlocking { retrofit.create(KeyCloakService::class.java).getTokensByCode("code-1")!!.accessToken }
    }
    private val devices = DeviceInfoProvider(context)
    private val clock = object : TimeProvider {
        override fun getCurrentTime(): LocalDateTime = LocalDateTime.now()
        override fun getCurrentMillis(): Long = System.currentTimeMillis()
    }

    @After
    fun close() {
        db.close()
        backEnd.close()
    }

    @Test
    fun `the ticket widget's config lists the downloaded tickets a widget can show`() {
        val shop = backEnd.addOrderItem(user, strips = 1)
        backEnd.addOrderItem(user, strips = 3)
        val tickets = TicketInfoCardsRepositoryImpl(db.ticketInfoCardDao(), db.orderItemDao(),
            retrofit.create(InfoCardsService::class.java), devices, retrofit.create(DeviceTicketService::class.java),
            clock, images, db.widgetRelationshipDao())
        val viewModel = InfocardConfigViewModel(tickets)
        viewModel.fetchData()
        val state = await(viewModel.uiState) { !it.isLoading }
        // Only the one-strip item is expected; the three-strip item stays out of the list.
        assertEquals(listOf(shop.id), state.ticketList.map { it.id })
    }

    private fun <T> await(flow: Flow<T>, done: (T) -> Boolean): T {
        // Polls at most 200 times, about four seconds with the 20 ms sleeps, idling the main
        // looper each time so posted work runs; after that it returns the current value unchecked,
        // leaving the caller's assertion to fail.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            val value = runBlocking { flow.first() }
            if (done(value)) return value
            Thread.sleep(20)
        }
        return runBlocking { flow.first() }
    }
}
