/*
 * Opens on-device tickets in a running app and checks what the ticket screen shows and what its
 * actions change at the BackEnd. Each test adds an order item for the current user and reaches the
 * ticket, either through the home card or by navigating with DeviceTickets.openTicket. It then
 * binds PritaLiaFragment's view with SightDetailBinding to act on it. runQueued finds the unique
 * work the app queued, reads its stored request and runs that worker at once, so the undo test can
 * check the back end's state directly afterwards.
 */
package at.talrerix.ts.features.deviceTickets

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.ticket.infocards2.CardType
import app.ui.binding.SightDetailBinding
import app.ui.binding.TravelCardBinding
import at.talrerix.ticketing.App
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.AppScreens
import at.talrerix.ts.worker.AppWork
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackEnd
import work.BackgroundWorkScheduler
import java.time.format.DateTimeFormatter

/** J13: an on-device ticket, opened from the app's start against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class DeviceTicketsJobsTest {

    @Test
    fun `a single ticket's card on home opens its device ticket with its ticket image and its aztec code`() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            // bought a while ago: its time to undo the purchase is over
            val item = backEnd.addOrderItem(AppScreens.currentUser(backEnd), strips = 1).apply { orderTime = LocalDateTime.now().minusMinutes(10) }
            AppScreens.backToHome(main)
            // Waits until the home pager holds exactly the one card for the new item.
            val pager = StartApp.await { AppScreens.home(main).firstViewPager.takeIf { it.adapter!!.itemCount == 1 } }
            // The expected button text is the translated show-ticket label followed by " ›", so
            // only a card that offers the ticket matches.
            val showTicket = ApplicationProvider.getApplicationContext<App>().labels.translate(CardType.SHOW_TICKET.labelKey) + " ›"
            val card = StartApp.await { AppScreens.pagerCard(pager).takeIf { TravelCardBinding.bind(it).secondaryButton.text.toString() == showTicket } }
            // the card tells until when the ticket is valid
            assertTrue(StartApp.visibleTexts(card).any { item.validTo.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")) in it })
            // and its title lies inside it (the dividers above it are thin)
            val bottom = { view: View -> IntArray(2).also { view.getLocationOnScreen(it) }[1] + view.height }
            // The title counts as inside when its bottom edge is not below the card's bottom edge.
            assertTrue(bottom(TravelCardBinding.bind(card).titleCard) <= bottom(card))
            TravelCardBinding.bind(card).secondaryButton.performClick()
            val page = SightDetailBinding.bind(AppScreens.screen<PritaLiaFragment>(main).requireView())
            // Each await ends only when the image view holds a BitmapDrawable with a bitmap; an
            // empty drawable or another drawable type keeps it polling.
            StartApp.await { (page.ticketImageView.drawable as? BitmapDrawable)?.bitmap }
            StartApp.await { (page.aztecCodeImageView.drawable as? BitmapDrawable)?.bitmap }
        }
    }

    @Test
    fun `a subscription is ended from its ticket once the user confirms`() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            // bought a while ago: its time to undo the purchase is over
            val item = BackEnd.OrderItem("op-abo", "o-abo", strips = 1, abo = true).apply { orderTime = LocalDateTime.now().minusMinutes(10) }
            AppScreens.currentUser(backEnd).orderItems[item.id] = item
            AppScreens.navController(main).navigate(DeviceTickets.openTicket(item.id))
            val page = SightDetailBinding.bind(AppScreens.screen<PritaLiaFragment>(main).requireView())
            // The cancellation button only appears once the page has loaded, so it is awaited
            // before the click.
            StartApp.await { page.cancellationButton.takeIf { it.isShown } }.performClick()
            // The dialog button with the id cancelButton is the one that confirms the ending.
            AppScreens.click(AppScreens.dialog(), ResourceIds.cancelButton)
            // The BackEnd's item turns subscriptionActive false once the app's request arrives.
            StartApp.await { item.takeIf { !it.subscriptionActive } }
        }
    }

    @Test
    fun `showing the code of a fresh ticket disables its undo at the back end`() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            // No order time is set, so the item is fresh and its undo group is still shown.
            val item = backEnd.addOrderItem(AppScreens.currentUser(backEnd), strips = 1)
            AppScreens.navController(main).navigate(DeviceTickets.openTicket(item.id))
            val page = SightDetailBinding.bind(AppScreens.screen<PritaLiaFragment>(main).requireView())
            StartApp.await { page.showCodeButton.takeIf { it.isShown && page.undoGroup.visibility == View.VISIBLE } }.performClick()
            AppScreens.click(AppScreens.dialog(), ResourceIds.cancelButton)
            // The undo work is named per order and item; running it must succeed before
            // undoDisabled is checked.
            assertEquals(ListenableWorker.Result.success(), runQueued(BackgroundWorkScheduler.undoWork(item.orderId, item.id)))
            assertTrue(item.undoDisabled)
        }
    }

    /** Runs the work the app queued under [name] as WorkManager would: the request's worker with the request's input. */
    private fun runQueued(name: String): ListenableWorker.Result {
        // The cast exposes the database and task executor, which the public WorkManager interface
        // does not offer.
        val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext()) as WorkManagerImpl
        // singleOrNull yields null both when nothing is queued and when more than one item is, so
        // the await keeps polling in both cases.
        val work = StartApp.await { workManager.getWorkInfosForUniqueWork(name).get(5, TimeUnit.SECONDS).singleOrNull() }
        // WorkManager's database is not read on the main thread
        val request = workManager.workTaskExecutor.serialTaskExecutor.let { executor ->
            java.util.concurrent.FutureTask { workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!! }.also(executor::execute).get()
        }
        // The worker class and its input come from the stored request, so the worker runs with
        // exactly what the app enqueued; the input map is spread as vararg pairs.
        return AppWork.run(Class.forName(request.workerClassName).asSubclass(ListenableWorker::class.java),
            *request.input.keyValueMap.toList().toTypedArray())
    }
}
