/*
 * Robolectric tests that start the app against the in-process BackEnd stub and check the home
 * dashboard: the tickets pager, the favourites pager and its card actions, the search history's
 * direction button, the view-all card, the marketing list, the error views and a position near
 * longitude zero. Most tests change the stub's user after launch, call AppScreens.backToHome and
 * then poll with StartApp.await, whose lambda returns null (via takeIf) until the screen reaches
 * the expected state. Tests that need the device position call allowLocation before
 * StartApp.launch.
 */
package at.talrerix.ts.features.home

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.di.DatabaseModule
import app.ui.binding.OfferFormBinding
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.data.local.entities.SearchEntryType
import at.talrerix.ts.data.local.entities.SearchHistoryEntity
import at.talrerix.ts.data.models.LangModel
import at.talrerix.ts.features.AppScreens
import app.ticket.infocards2.TicketInfoCardAdapter
import infocards.ViewAllCardFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackEnd

/** J11 home dashboard and J24 general-info / disruption details, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardJobsTest {
    /**
     * A getter, so each access asks ApplicationProvider for the test's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun homeShowsTheTicketsAndFavouritesTheBackEndHoldsForTheUser() {
        // use closes the stub when the block ends, also when an assertion fails.
        BackEnd().use { backEnd ->
            allowLocation()
            val main = StartApp.launch(backEnd) as MainActivity
            // The stub user is found by the access token the app stored at launch; the !! fails
            // the test if the app stored no tokens.
            val user = backEnd.userOf(app.sharedPref.getUserTokens()!!.accessToken)
            // Two order items of one strip each, matching the two pages the tickets pager waits
            // for below.
            repeat(2) { backEnd.addOrderItem(user, strips = 1) }
            user.favourites["fav-1"] = "Wien|Linz"
            user.favourites["fav-2"] = "Graz|Wien"
            // The tickets and favourites were added after launch; the test returns home and then
            // waits for them rather than reading the screen at once.
            AppScreens.backToHome(main)
            // Waits until both pagers hold two pages: firstViewPager the two tickets,
            // thirdViewPager the two favourites.
            val home = StartApp.await { AppScreens.home(main).takeIf { it.firstViewPager.adapter!!.itemCount == 2 && it.thirdViewPager.adapter!!.itemCount == 2 } }
            assertEquals(View.VISIBLE, home.firstViewPager.visibility)
            assertEquals(View.VISIBLE, home.thirdViewPager.visibility)
        }
    }

    @Test
    fun aFavouriteCardShowsItsConnectionsScrollsToLaterOnesAndIsDeleted() {
        BackEnd().use { backEnd ->
            allowLocation()
            val main = StartApp.launch(backEnd) as MainActivity
            val user = AppScreens.currentUser(backEnd)
            user.favourites["fav-1"] = "Wien|Linz"
            AppScreens.backToHome(main)
            // The pager holds exactly one page, the single favourite.
            val pager = StartApp.await { AppScreens.home(main).thirdViewPager.takeIf { it.adapter!!.itemCount == 1 } }
            // Binds afresh on each call instead of keeping one binding, so every read goes to the
            // card view the pager holds at that moment.
            val card = { OfferFormBinding.bind(AppScreens.pagerCard(pager)) }
            // The title must name both ends of the "Wien|Linz" favourite.
            StartApp.await { StartApp.visibleTexts(card().infoCardTitle).singleOrNull()?.takeIf { "Wien" in it && "Linz" in it } }
            // The card is ready once it lists three connection rows; their texts are kept to
            // compare with later ones.
            val first = StartApp.await { connections(card()).takeIf { it.size == 3 } }
            // later: the card moves on by one connection, the next ones loaded from the back end
            card().secondaryButton.performClick()
            val later = StartApp.await { connections(card()).takeIf { it.size == 3 && it != first } }
            // Moving on by one shifts the window: rows [A, B, C] become [B, C, D], so the last two
            // old rows are the first two new ones.
            assertEquals(first.drop(1), later.take(2))
            // delete, from the card's "more" menu
            card().closeButton.performClick()
            // closeButton opens a popup; its delete entry is the view with id button_card_details.
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(ResourceIds.button_card_details).performClick()
            StartApp.await { pager.takeIf { it.adapter!!.itemCount == 0 } }
            // The stub's map is empty too, so the delete reached the back end and not only the
            // pager.
            assertTrue(user.favourites.isEmpty())
        }
    }

    @Test
    fun theDirectionButtonTurnsTheSearchHistoryRoundAndKeepsIt() {
        // The history row is written and the database closed inside runBlocking, before the app
        // starts, so the app launches with one stored entry.
        runBlocking {
            DatabaseModule().provideDatabase(app).apply {
                // One TIMETABLE entry from Wien to Linz, the route the direction button reverses.
                searchHistoryDao().insert(SearchHistoryEntity("h-1", listOf(LangModel(en = "Wien", de = "Wien"), LangModel(en = "Linz", de = "Linz")),
                    null, null, null, SearchEntryType.TIMETABLE, null, null, emptyList(), 1000L, null))
            }.close()
        }
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            // Waits for the direction button to be on screen before clicking it.
            val home = StartApp.await { AppScreens.home(main).takeIf { it.imageButton.isShown } }
            home.imageButton.performClick()
            // the one entry stays, turned round
            StartApp.await { StartApp.visibleTexts(home.secondRecyclerView).takeIf { it == listOf("Linz \u203A Wien") } }
        }
    }

    @Test
    fun withMoreThanFiveTicketsThePreviewShowsFiveAndAViewAllCard() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            val user = backEnd.userOf(app.sharedPref.getUserTokens()!!.accessToken)
            repeat(7) { backEnd.addOrderItem(user, strips = 1) }
            AppScreens.backToHome(main)
            // Six pages: the five previewed tickets plus the view-all card.
            val pager = StartApp.await { AppScreens.home(main).firstViewPager.takeIf { it.adapter!!.itemCount == 6 } }
            // The last item of the adapter's list is the view-all card, found by its fixed id.
            assertEquals(ViewAllCardFactory.VIEW_ALL_CARD_ID, (pager.adapter as TicketInfoCardAdapter).currentList.last().id)
        }
    }

    @Test
    fun aMarketingActionOpensTheTicketShop() {
        BackEnd().use { backEnd ->
            allowLocation()
            val main = StartApp.launch(backEnd) as MainActivity
            // The stub user gets a cart count of 2 before home reloads; the test then waits for
            // the marketing list to hold exactly one item.
            backEnd.userOf(app.sharedPref.getUserTokens()!!.accessToken).cartCount = 2
            AppScreens.backToHome(main)
            val list = StartApp.await { AppScreens.home(main).firstRecyclerView.takeIf { it.isShown && it.adapter!!.itemCount == 1 } }
            // the skeleton home layout leaves the list unmeasured: lay it out as the screen would
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
            // Laying out creates the item views, so getChildAt(0) returns the first item to click.
            list.layout(0, 0, 480, list.measuredHeight)
            list.getChildAt(0).performClick()
            // StartApp.idle() is called before reading the destination, so the navigation started
            // by the click has run.
            StartApp.idle()
            // The web fragment is the destination the marketing item navigates to.
            assertEquals(R.id.webFragment, main.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        }
    }

    @Test
    fun whenTheBackEndCannotBeReachedHomeShowsTheTicketAndFavouriteErrors() {
        // Not opened with use: the stub is closed by hand in the middle of the test.
        val backEnd = BackEnd()
        allowLocation()
        val main = StartApp.launch(backEnd) as MainActivity
        // Closed after launch, so the app starts normally and only the requests made for home
        // afterwards fail.
        backEnd.close()
        AppScreens.backToHome(main)
        // the ticket and the favourite requests fail each in its own time
        val home = StartApp.await { AppScreens.home(main).takeIf { it.thirdErrorView.isShown && it.secondErrorView.isShown } }
        // With the tickets error shown, the tickets pager is hidden.
        assertEquals(View.GONE, home.firstViewPager.visibility)
    }

    @Test
    fun nearThePrimeMeridianTheFavouritesStillLoad() {
        BackEnd().use { backEnd ->
            // 0.0005 is "5.0E-4" as a Double's text
            allowLocation(longitude = 0.0005)
            val main = StartApp.launch(backEnd) as MainActivity
            AppScreens.currentUser(backEnd).favourites["fav-1"] = "Wien|Linz"
            AppScreens.backToHome(main)
            // Waits for either outcome, the favourite or the error view, so a failure ends in the
            // assertions below rather than in a timeout.
            val home = StartApp.await { AppScreens.home(main).takeIf { it.thirdViewPager.adapter!!.itemCount == 1 || it.secondErrorView.isShown } }
            assertFalse("favourites error shown", home.secondErrorView.isShown)
            assertEquals(1, home.thirdViewPager.adapter!!.itemCount)
        }
    }

    /** The texts of the connections a favourite card shows, one a connection. */
    private fun connections(card: OfferFormBinding): List<String> = (card.sectionLayout.getChildAt(0) as? android.view.ViewGroup)?.let { rows ->
        (0 until rows.childCount).map { StartApp.visibleTexts(rows.getChildAt(it)).joinToString(" ") }
    }.orEmpty()

    /**
     * A test may pass another longitude; the latitude stays fixed.
     */
    private fun allowLocation(longitude: Double = 16.373819) {
        // The shadow application grants the fine location permission without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The last known GPS fix carries the current time.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.208174; this.longitude = longitude; time = System.currentTimeMillis()
        })
    }
}
