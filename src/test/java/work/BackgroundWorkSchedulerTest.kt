/*
 * Checks, under Robolectric, that the scheduler built by WorkModule enqueues unique work for the
 * domain-call, past-ticket cleanup and ticket download workers, and cancels the periodic jobs when
 * it is disabled. The test initialises WorkManager itself and builds the scheduler from the
 * module's own providers over plain preference files. It then reads back each unique work by name
 * as a single WorkInfo.
 */
package work

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.WorkModule
import at.talrerix.ts.worker.DomainCallWorker
import at.talrerix.ts.worker.DownloadTicketWorker
import at.talrerix.ts.worker.PastTicketsCleanupWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.SharedPrefsImpl
import java.util.concurrent.TimeUnit

/** J30: the scheduler the app's WorkModule provides enqueues the app's workers under their unique names. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkSchedulerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun loginAndPurchaseEnqueueTheWorkersAndDisablingCancelsThem() {
        // WorkManager.initialize throws IllegalStateException if WorkManager is already set up in
        // this process, so a repeated initialisation is swallowed here.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        val workManager = WorkModule().provideWorkManager(context)
        val prefs = SharedPrefsImpl(
            context.getSharedPreferences("default", Context.MODE_PRIVATE),
            context.getSharedPreferences("credentials", Context.MODE_PRIVATE),
            context.getSharedPreferences("encrypted", Context.MODE_PRIVATE),
        )
        val scheduler = WorkModule().provideWorkScheduler(workManager, prefs)
        // The future gets a 5-second timeout. single() fails the test if no request, or more than
        // one request, is registered under the name.
        fun work(name: String) = workManager.getWorkInfosForUniqueWork(name).get(5, TimeUnit.SECONDS).single()

        // The plain call schedules the domain-call and cleanup jobs. The call with "op-1" adds the
        // download for that order item, whose unique name ticketWork derives from the id.
        scheduler.schedule()
        scheduler.schedule("op-1", true)

        // WorkManager tags every request with its worker's class name, so the tag shows which
        // worker runs under each unique name.
        assertTrue(DomainCallWorker::class.java.name in work("domain_call_session").tags)
        val domain = work("domain_call")
        assertTrue(DomainCallWorker::class.java.name in domain.tags)
        // Without the developer settings' range the periodic jobs run once a day.
        assertEquals(TimeUnit.DAYS.toMillis(1), domain.periodicityInfo!!.repeatIntervalMillis)
        assertTrue(PastTicketsCleanupWorker::class.java.name in work("past_tickets_cleanup").tags)
        val ticket = work(BackgroundWorkScheduler.ticketWork("op-1"))
        assertTrue(DownloadTicketWorker::class.java.name in ticket.tags)

        // Only the two periodic jobs are checked for CANCELLED after disabling.
        scheduler.setEnabled(false)
        assertEquals(WorkInfo.State.CANCELLED, work("domain_call").state)
        assertEquals(WorkInfo.State.CANCELLED, work("past_tickets_cleanup").state)
    }
}
