package app.ticket

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import api.DeviceTicketService
import api.InfoCardsService
import api.KeyCloakService
import api.UserDataService
import app.config.DeviceInfoProvider
import app.config.GsonProvider
import app.config.TimeProvider
import app.di.DatabaseModule
import app.elvatia.ElvaTiaRepositoryImpl
import app.pritalia.repository.PritaLiaRepositoryImpl
import app.storage.ImageFileStorage
import app.ticket.infocards.TicketInfoCardsRepositoryImpl
import at.talrerix.ts.data.local.MainDB
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.features.klimaticket.AddKlimaticketViewModel
import at.talrerix.ts.data.remote.error.TsErrorCallAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.time.LocalDateTime

/** The ticket and discount-card jobs through their repositories, on Room and the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class TicketJobsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backEnd = BackEnd()
    private val user = backEnd.addUser("code-1", "a@b.at", "Anna", "Berger")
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
    private val db: MainDB = DatabaseModule().provideDatabase(context)
    private val images = ImageFileStorage(context)
    init {
        // Robolectric's secure settings start without an Android id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }
    private val devices = DeviceInfoProvider(context)
    private val clock = object : TimeProvider {
        override fun getCurrentTime(): LocalDateTime = LocalDateTime.now()
        override fun getCurrentMillis(): Long = System.currentTimeMillis()
    }
    private val tickets = TicketInfoCardsRepositoryImpl(db.ticketInfoCardDao(), db.orderItemDao(),
        retrofit.create(InfoCardsService::class.java), devices, retrofit.create(DeviceTicketService::class.java),
        clock, images, db.widgetRelationshipDao())
    private val elvaTia = ElvaTiaRepositoryImpl(db.kkmsElvaTiaDao(), retrofit.create(UserDataService::class.java),
        db.elvaTiaDao(), db.userDiscountCardDao(), devices, images, db.discountCardWidgetRelationshipDao())

    init {
        token = runBlocking { retrofit.create(KeyCloakService::class.java).getTokensByCode("code-1")!!.accessToken }
    }

    @After
    fun close() {
        db.close()
        backEnd.close()
    }

    @Test
    fun `my tickets are downloaded and shown as current or archive`() = runBlocking {
        val current = backEnd.addOrderItem(user, strips = 1)
        val past = backEnd.addOrderItem(user, strips = 1).also { user.pastItems += it.id }
        tickets.loadJourneys(0, 10, isPastJourney = false, fetchTimetables = false)
        tickets.loadJourneys(0, 10, isPastJourney = true, fetchTimetables = false)
        assertEquals(listOf(current.id), tickets.observeTicketInfoCards(10, false).first().map { it.id })
        assertEquals(listOf(past.id), tickets.observeTicketInfoCards(10, true).first().map { it.id })
        assertEquals(1, tickets.countJourneys(true))
    }

    @Test
    fun `a stored ticket the back end changed is stored anew at the next load`() = runBlocking {
        val item = backEnd.addOrderItem(user, strips = 1).apply { sortDate = "2026-12-01T08:00:00" }
        tickets.loadJourneys(0, 10, isPastJourney = false, fetchTimetables = false)
        item.sortDate = "2026-12-05T08:00:00"
        tickets.loadJourneys(0, 10, isPastJourney = false, fetchTimetables = false)
        assertEquals(LocalDateTime.parse(item.sortDate), db.ticketInfoCardDao().getById(item.id)!!.sortDate)
    }

    @Test
    fun `punching the last strip stores its ticket and punching with none left is refused`() = runBlocking {
        val item = backEnd.addOrderItem(user, strips = 2).apply { punched += "$id-1" }
        tickets.loadJourneys(0, 10, isPastJourney = false, fetchTimetables = false)
        val pritaLia = PritaLiaRepositoryImpl(prefs(), retrofit.create(DeviceTicketService::class.java), db.pritaLiaDao(),
            db.ticketInfoCardDao(), db.orderItemDao(), db.disabledUndoDao(), retrofit.create(InfoCardsService::class.java),
            devices, images, clock)
        pritaLia.punchMultiTicket(item.id)
        assertTrue(pritaLia.hasActivePritaLia(item.id))
        assertEquals(listOf("${item.id}-2"), db.pritaLiaDao().getByOrderPartId(item.id).map { it.id })
        assertTrue(runCatching { pritaLia.punchMultiTicket(item.id) }.isFailure)
        assertEquals(1, db.pritaLiaDao().getByOrderPartId(item.id).size)
    }

    @Test
    fun `discount cards are downloaded with their codes and stored`() = runBlocking {
        user.cards += BackEnd.Card(1, "1234567890", "Vorteilscard", native = false)
        user.cards += BackEnd.Card(2, "2222333344", "Klimaticket", native = true)
        elvaTia.fetchElvaTia()
        val cards = elvaTia.observeElvaTia().first()
        assertEquals(listOf("1234 5678 90", "2222 3333 44"), cards.map { it.getFormattedCardNumber() })
        cards.forEach { assertNotNull(it.imagePath) }
    }

    @Test
    fun `a Klimaticket is added with its postal code and a wrong postal code is refused`() {
        user.cards += BackEnd.Card(7, "9999000011", "Klimaticket", native = true, birthdate = "1990-05-17", zipCode = "1010")
        val viewModel = AddKlimaticketViewModel(prefs(), elvaTia)
        viewModel.getKlimaticket("9999000011", "1020")
        awaitResult(viewModel)
        assertTrue(viewModel.response.value is Response.Failure)
        viewModel.getKlimaticket("9999000011", "1010")
        awaitResult(viewModel)
        assertEquals(Response.Success("7"), viewModel.response.value)
    }

    private fun awaitResult(viewModel: AddKlimaticketViewModel) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (viewModel.response.value !is Response.Loading) return
            Thread.sleep(20)
        }
    }

    private fun prefs() = SharedPrefsImpl(
        context.getSharedPreferences("default", Context.MODE_PRIVATE),
        context.getSharedPreferences("credentials", Context.MODE_PRIVATE),
        context.getSharedPreferences("encrypted", Context.MODE_PRIVATE),
    )
}
