package at.talrerix.ts.views.custom.web.interactors

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.CalendarContract
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.config.toEpochMillis
import app.ui.TicketPdfOpener
import app.ui.addToCalendar
import at.talrerix.ts.data.models.apiModels.orderitem.CalendarInformation
import at.talrerix.ts.views.custom.web.webData.PdfTicketDownloadWebData
import labels.LabelParser
import labels.LabelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

/** The page talks to the app through AndroidJsHandler.stateChangeEvent(json); these play the page's part. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun pageSends(json: String): WebViewJsInterface.WebCallback<*>? {
        var received: WebViewJsInterface.WebCallback<*>? = null
        WebViewJsInterface { received = it }.stateChangeEvent(json)
        return received
    }

    @Test
    fun `a ticket PDF from the page is written to the cache and opened through the FileProvider`() {
        val pdf = "%PDF-1.4 ticket".toByteArray()
        val content = Base64.encodeToString(pdf, Base64.NO_WRAP)
        val callback = pageSends("""{"key":"DOWNLOAD_PDF","data":{"content":"$content","filename":"t1.pdf","encoding":"base64"}}""")

        TicketPdfOpener.openPdfTicket(activity, callback!!.data as PdfTicketDownloadWebData)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        assertEquals("content://at.talrerix.ticketing.provider/tickets/t1.pdf", intent.data.toString())
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        assertEquals(pdf.toList(), context.contentResolver.openInputStream(intent.data!!)!!.readBytes().toList())
    }

    @Test
    fun `a file name leaving the tickets folder opens nothing`() {
        val callback = pageSends("""{"key":"DOWNLOAD_PDF","data":{"content":"AA==","filename":"../t.pdf","encoding":"base64"}}""")

        TicketPdfOpener.openPdfTicket(activity, callback!!.data as PdfTicketDownloadWebData)

        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun `a calendar entry from the page starts the calendar insert with the journey's times`() {
        val callback = pageSends(
            """{"key":"CREATE_CALENDAR_ENTRY","data":{"link":"https://shop/j/1","connections":[
              {"from":{"name":"Wien Hbf","departure":"2026-03-02T08:10:00.000"},
               "to":{"name":"Graz Hbf","arrival":"2026-03-02T10:45:00.000"}}]}}"""
        )
        val info = callback!!.data as CalendarInformation

        addToCalendar(LabelStore(LabelParser(context)), context, info.connections!!.first(), info.link!!)

        val intent = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals("Wien Hbf --> Graz Hbf", intent.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(LocalDateTime.of(2026, 3, 2, 8, 10).toEpochMillis(), intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(LocalDateTime.of(2026, 3, 2, 10, 45).toEpochMillis(), intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }

    @Test
    fun `an unknown key or a payload of the wrong type is dropped`() {
        assertNull(pageSends("""{"key":"NO_SUCH_KEY","data":"x"}"""))
        assertNull(pageSends("""{"key":"SHOPPING_CART_ITEMS_CHANGED","data":{"count":2}}"""))
        assertEquals(2, pageSends("""{"key":"SHOPPING_CART_ITEMS_CHANGED","data":2}""")!!.data)
    }
}
