/*
 * Runs the ticket, discount-card and device-ticket repositories against a Room database and the
 * BackEnd over HTTP, with a Retrofit built by hand instead of the app's dependency graph.
 * Construction order matters: the back-end user is added first, the Android id is written before
 * DeviceInfoProvider exists, and the last init block fetches an access token with the user's code,
 * which Retrofit's interceptor then adds to every later request. Each test seeds the back end,
 * triggers a repository load and reads the result through the repository's flows or the DAOs.
 * @After closes the database and the back end.
 */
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
import at.talrerix.ts.data.models.pritaLia.PritaLiaEntity
import at.talrerix.ts.data.remote.error.TsErrorCallAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
    /**
     * Null during construction, so the token request itself goes out without the AccessToken
     * header; the interceptor reads this field on every request, so assigning it later affects all
     * later calls.
     */
    private var token: String? = null
    /**
     * Scalars is registered before Gson so that String results are read as plain text; Retrofit
     * asks converter factories in the order they were added.
     */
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
    /**
     * Property initializers and init blocks run top to bottom, so this block runs before
     * DeviceInfoProvider is created below.
     */
    init {
        // Robolectric's secure settings start without an Android id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }
    private val devices = DeviceInfoProvider(context)
    /**
     * Real system time; nothing in these tests fixes the clock.
     */
    private val clock = object : TimeProvider {
        override fun getCurrentTime(): LocalDateTime = LocalDateTime.now()
        override fun getCurrentMillis(): Long = System.currentTimeMillis()
    }
    private val tickets = TicketInfoCardsRepositoryImpl(db.ticketInfoCardDao(), db.orderItemDao(),
        retrofit.create(InfoCardsService::class.java), devices, retrofit.create(DeviceTicketService::class.java),
        clock, images, db.widgetRelationshipDao())
    private val elvaTia = ElvaTiaRepositoryImpl(db.kkmsElvaTiaDao(), retrofit.create(UserDataService::class.java),
        db.elvaTiaDao(), db.userDiscountCardDao(), devices, images, db.discountCardWidgetRelationshipDao())
    private val pritaLia = PritaLiaRepositoryImpl(
        SharedPrefsImpl(context.getSharedPreferences("default", Context.MODE_PRIVATE),
            context.getSharedPreferences("credentials", Context.MODE_PRIVATE),
            context.getSharedPreferences("encrypted", Context.MODE_PRIVATE)),
        retrofit.create(DeviceTicketService::class.java), db.pritaLiaDao(), db.ticketInfoCardDao(), db.orderItemDao(),
        db.disabledUndoDao(), retrofit.create(InfoCardsService::class.java), devices, images, clock)

    /**
     * Runs after every repository exists; the code matches the one the user was added with, and !!
     * fails construction if no tokens come back.
     */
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
        // Adding the id to pastItems marks this second item as past, so the current and the past
        // load are each expected to return one item.
        val past = backEnd.addOrderItem(user, strips = 1).also { user.pastItems += it.id }
        tickets.loadJourneys(0, 10, isPastJourney = false, fetchTimetables = false)
        tickets.loadJourneys(0, 10, isPastJourney = true, fetchTimetables = false)
        // The false flag is expected to give only the current item and true only the past one;
        // countJourneys(true) counts that single archived item.
        assertEquals(listOf(current.id), tickets.observeTicketInfoCards(10, false).first().map { it.id })
        assertEquals(listOf(past.id), tickets.observeTicketInfoCards(10, true).first().map { it.id })
        assertEquals(1, tickets.countJourneys(true))
    }

    @Test
    fun `a stored ticket the back end changed is stored anew at the next load`() = runBlocking {
        val item = backEnd.addOrderItem(user, strips = 1).apply { sortDate = "2026-12-01T08:00:00" }
        tickets.loadJourneys(0, 10, isPastJourney = false, fetchTimetables = false)
        // The back-end item changes after the first load, so the second load must overwrite the
        // stored row rather than keep it.
        item.sortDate = "2026-12-05T08:00:00"
        tickets.loadJourneys(0, 10, isPastJourney = false, fetchTimetables = false)
        // Compared as LocalDateTime because the stored entity holds a parsed date while the back
        // end keeps a string.
        assertEquals(LocalDateTime.parse(item.sortDate), db.ticketInfoCardDao().getById(item.id)!!.sortDate)
    }

    @Test
    fun `discount cards are downloaded with their codes and stored`() = runBlocking {
        // One card with native false and one with native true, so both kinds of back-end card go
        // through the fetch.
        user.cards += BackEnd.Card(1, "1234567890", "Vorteilscard", native = false)
        user.cards += BackEnd.Card(2, "2222333344", "Klimaticket", native = true)
        elvaTia.fetchElvaTia()
        val cards = elvaTia.observeElvaTia().first()
        // Ten digits are grouped 4, 4 and 2 with spaces: 1234567890 is expected as 1234 5678 90.
        assertEquals(listOf("1234 5678 90", "2222 3333 44"), cards.map { it.getFormattedCardNumber() })
        // Every fetched card must end up with an image path set.
        cards.forEach { assertNotNull(it.imagePath) }
    }

    @Test
    fun `a device ticket whose code is still inline keeps its ticket image when moved to files`() = runBlocking {
        val item = backEnd.addOrderItem(user, strips = 1)
        tickets.loadJourneys(0, 10, isPastJourney = false, fetchTimetables = false)
        val png = android.util.Base64.encodeToString(byteArrayOf(1, 2, 3), android.util.Base64.DEFAULT)
        val ticketPath = images.saveTicketImage(item.id, "t-1", png)
        // The row starts with the saved ticket image path and the Base64 data held inline.
        db.pritaLiaDao().insert(PritaLiaEntity("t-1", 0, item.id, null, ticketPath, png, null, null, null, null, null))
        pritaLia.migrateTicketsToFiles(item.id)
        val stored = db.pritaLiaDao().getByOrderPartId(item.id).single()
        // Migration must keep the existing ticketPath and add an Aztec code path; single() also
        // fails if migration left more or fewer rows.
        assertEquals(ticketPath, stored.ticketPath)
        assertNotNull(stored.aztecCodePath)
    }
}
