/*
 * Runs the ticket-download and past-ticket cleanup workers through AppWork against a BackEnd that
 * StartApp.launch signs in to, then opens MainDB to see what the workers wrote or removed. Each
 * test opens its own BackEnd and closes it through use. The download helper passes the order part
 * id as the worker's only input.
 */
package at.talrerix.ts.worker

import androidx.work.ListenableWorker.Result
import at.talrerix.ticketing.StartApp
import converters.LocalDateTimeConverter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackEnd
import java.time.LocalDateTime

/** J30: the background sync's workers, built by the app's own WorkManager configuration. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    /**
     * AppWork.run hands back the worker's Result once its future is done.
     */
    private fun download(orderPartId: String) =
        AppWork.run(DownloadTicketWorker::class.java, DownloadTicketWorker.FIELD_ORDER_PART_ID to orderPartId)

    @Test
    fun `the ticket download stores the back end's infocard and tickets in MainDB`() = BackEnd().use { backEnd ->
        StartApp.launch(backEnd)
        // The item's id serves both as the order part id for the download and as the infocard id
        // in MainDB.
        val item = backEnd.addOrderItem(backEnd.signedIn(), 1)
        assertEquals(Result.success(), download(item.id))
        AppWork.db { db -> runBlocking {
            assertNotNull(db.ticketInfoCardDao().getById(item.id))
            // The one ticket row is expected under the item id plus "-1", so an item "op-5" gives
            // "op-5-1".
            assertEquals(listOf("${item.id}-1"), db.pritaLiaDao().getByOrderPartId(item.id).map { it.id })
        } }
    }

    @Test
    fun `a download of an order part the back end does not know fails without retry`() = BackEnd().use { backEnd ->
        StartApp.launch(backEnd)
        // An id with no item on the back end ends in failure, not retry.
        assertEquals(Result.failure(), download("op-unknown"))
    }

    @Test
    fun `past-ticket cleanup drops infocards past the retention and order data past the shorter one`() = BackEnd().use { backEnd ->
        StartApp.launch(backEnd)
        val user = backEnd.signedIn()
        // past journeys that ended 25, 7 and 1 months ago (the retention is 24 months, 6 for order data)
        val (old, mid, recent) = listOf(25L, 7L, 1L).map { months ->
            backEnd.addOrderItem(user, 1).also { item ->
                download(item.id)
                // Writes straight to the table to mark the journey past and move its end back by
                // the given months. The date goes through LocalDateTimeConverter, so the stored
                // value has the form the app's converter produces.
                AppWork.db { it.openHelper.writableDatabase.execSQL(
                    "UPDATE TicketInfoCard SET isPastJourney = 1, datetimeValidTo = ? WHERE id = ?",
                    arrayOf(LocalDateTimeConverter().fromLocalDateTime(LocalDateTime.now().minusMonths(months)), item.id)) }
            }
        }
        // The cleanup takes no input and judges each infocard against the current time.
        assertEquals(Result.success(), AppWork.run(PastTicketsCleanupWorker::class.java))
        AppWork.db { db -> runBlocking {
            // old ended 25 months ago, past both limits, so its infocard is gone. mid ended 7
            // months ago, so it keeps the infocard but loses its ticket rows. recent ended 1 month
            // ago and keeps both.
            assertNull(db.ticketInfoCardDao().getById(old.id))
            assertNotNull(db.ticketInfoCardDao().getById(mid.id))
            assertEquals(0, db.pritaLiaDao().getByOrderPartId(mid.id).size)
            assertNotNull(db.ticketInfoCardDao().getById(recent.id))
            assertEquals(1, db.pritaLiaDao().getByOrderPartId(recent.id).size)
        } }
    }
}
