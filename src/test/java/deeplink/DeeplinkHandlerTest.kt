/*
 * Hands Intents to DeeplinkHandler.handle with a listener that records each callback as a short
 * string, so each test compares the whole ordered list of calls with what it expects. Links are
 * ACTION_VIEW intents carrying a URI. Widget intents are ACTION_VIEW intents with a boolean extra
 * naming what to show and an id extra.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which intents and links give which command or screen (MainActivity.handleDeeplink). */
@RunWith(RobolectricTestRunner::class)
class DeeplinkHandlerTest {

    /**
     * An empty list means the intent was ignored. Two entries would mean it was dispatched twice.
     */
    private fun handle(intent: Intent): List<String> {
        val calls = mutableListOf<String>()
        DeeplinkHandler().handle(intent, object : DeeplinkHandler.Listener {
            // Type and data, as in "ACCOUNT_ACTIVATION t1". A command with no data records "null".
            override fun onCommand(command: DeeplinkCommand) { calls += "${command.type} ${command.data?.value}" }
            override fun onOpenUrl(url: String, accountUrl: Boolean) { calls += "url $url $accountUrl" }
            // Both ids are recorded, so "card 42 null" and "card null op" show which one was set.
            override fun onOpenDiscountCard(kkmsId: Int?, orderPartId: String?) { calls += "card $kkmsId $orderPartId" }
            override fun onLogin(url: String) { calls += "login $url" }
            override fun onOpenAccount() { calls += "account" }
            override fun onOpenInfocardWeb(infocardId: String) { calls += "web $infocardId" }
            override fun onOpenInfocardTicket(infocardId: String) { calls += "ticket $infocardId" }
            override fun onOpenSupport() { calls += "support" }
        })
        return calls
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun `links give the account commands with their token, other web links open in the web screen`() {
        // The segment after activate or confirmEmailChange becomes the command's data.
        assertEquals(listOf("ACCOUNT_ACTIVATION t1"), handle(link("https://shop.test/de/activate/t1")))
        assertEquals(listOf("EMAIL_CHANGE t2"), handle(link("https://shop.test/de/confirmEmailChange/t2")))
        // The account page opens with accountUrl true and its query kept. Other shop pages open
        // with false.
        assertEquals(listOf("url https://shop.test/de/ticket/account?x=1 true"), handle(link("https://shop.test/de/ticket/account?x=1")))
        assertEquals(listOf("url https://shop.test/de/ticket/offer false"), handle(link("https://shop.test/de/ticket/offer")))
    }

    @Test
    fun `app links name their screen by host`() {
        assertEquals(listOf("account"), handle(link("ticketapp2://account")))
        assertEquals(listOf("support"), handle(link("ticketapp2://support")))
        // The url query parameter arrives decoded: %3A%2F%2F becomes :// and each %2F a slash.
        assertEquals(listOf("login https://shop.test/de/ticket"), handle(link("ticketapp2://login?url=https%3A%2F%2Fshop.test%2Fde%2Fticket")))
    }

    @Test
    fun `widget intents open their ticket, journey or card, and only VIEW intents count`() {
        val ticket = Intent(Intent.ACTION_VIEW).putExtra("show_ticket", true).putExtra("infocard_id", "7")
        assertEquals(listOf("ticket 7"), handle(ticket))
        val journey = Intent(Intent.ACTION_VIEW).putExtra("show_journey_preview", true).putExtra("infocard_id", "8")
        assertEquals(listOf("web 8"), handle(journey))
        // discount_card_id as an Int reaches kkmsId, and as a String reaches orderPartId, so the
        // extra's type decides which argument is set.
        val kkms = Intent(Intent.ACTION_VIEW).putExtra("show_discount_card", true).putExtra("discount_card_id", 42)
        assertEquals(listOf("card 42 null"), handle(kkms))
        val orderPart = Intent(Intent.ACTION_VIEW).putExtra("show_discount_card", true).putExtra("discount_card_id", "op")
        assertEquals(listOf("card null op"), handle(orderPart))
        // The same ticket extras on ACTION_MAIN produce no call at all.
        assertEquals(emptyList<String>(), handle(Intent(Intent.ACTION_MAIN).putExtra("show_ticket", true).putExtra("infocard_id", "7")))
    }
}
