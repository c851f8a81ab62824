package at.talrerix.ts.features.deviceTickets

import android.graphics.drawable.BitmapDrawable
import app.ui.binding.SightDetailBinding
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.StartApp
import at.talrerix.ts.features.AppScreens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackEnd

/** J13: an on-device ticket, opened from the app's start against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class DeviceTicketsJobsTest {

    @Test
    fun `a device ticket opens with its ticket image and its aztec code`() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            val item = backEnd.addOrderItem(AppScreens.currentUser(backEnd), strips = 1)
            AppScreens.navController(main).navigate(DeviceTickets.openTicket(item.id))
            val page = SightDetailBinding.bind(AppScreens.screen<PritaLiaFragment>(main).requireView())
            StartApp.await { (page.ticketImageView.drawable as? BitmapDrawable)?.bitmap }
            StartApp.await { (page.aztecCodeImageView.drawable as? BitmapDrawable)?.bitmap }
        }
    }

    @Test
    fun `a subscription is ended from its ticket once the user confirms`() {
        BackEnd().use { backEnd ->
            val main = StartApp.launch(backEnd) as MainActivity
            val item = BackEnd.OrderItem("op-abo", "o-abo", strips = 1, abo = true)
            AppScreens.currentUser(backEnd).orderItems[item.id] = item
            AppScreens.navController(main).navigate(DeviceTickets.openTicket(item.id))
            val page = SightDetailBinding.bind(AppScreens.screen<PritaLiaFragment>(main).requireView())
            StartApp.await { page.cancellationButton.takeIf { it.isShown } }.performClick()
            AppScreens.click(AppScreens.dialog(), ResourceIds.cancelButton)
            StartApp.await { item.takeIf { !it.subscriptionActive } }
        }
    }
}
