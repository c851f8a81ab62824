package work

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import at.talrerix.ts.worker.DisableUndoWorker
import at.talrerix.ts.worker.DiscountCardDownloadWorker
import at.talrerix.ts.worker.DomainCallWorker
import at.talrerix.ts.worker.DownloadTicketWorker
import at.talrerix.ts.worker.PastTicketsCleanupWorker
import at.talrerix.ts.worker.WidgetRefreshWorker
import prefs.SharedPrefs
import java.util.concurrent.TimeUnit

/**
 * Schedules the app's background work on WorkManager. Each job has a unique name, so scheduling it
 * again keeps or replaces the pending one and cancelling it by the same ids finds it.
 */
class BackgroundWorkScheduler(
    private val workManager: WorkManager,
    private val sharedPref: SharedPrefs
) {

    private val network = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    /** The periodic jobs: the domain config sync and the cleanup of past tickets. */
    fun scheduleWork() {
        enqueuePeriodic(DomainCallWorker::class.java, DOMAIN_WORK, ExistingPeriodicWorkPolicy.KEEP)
        enqueuePeriodic(PastTicketsCleanupWorker::class.java, CLEANUP_WORK, ExistingPeriodicWorkPolicy.KEEP)
    }

    /** Fetches the domain config once for the session just started. */
    fun scheduleSessionWork() {
        workManager.enqueueUniqueWork(SESSION_WORK, ExistingWorkPolicy.REPLACE, oneTime(DomainCallWorker::class.java).build())
    }

    /** After a login: the session's domain config and the periodic jobs. */
    fun schedule() {
        scheduleSessionWork()
        scheduleWork()
    }

    /** Downloads the bought order part to the device. */
    fun schedule(orderPartId: String, fetchInfocard: Boolean) {
        enqueueTicketDownload(orderPartId, fetchInfocard, ExistingWorkPolicy.REPLACE)
    }

    fun cancel(orderPartId: String) {
        workManager.cancelUniqueWork(ticketWork(orderPartId))
    }

    /** Updates a ticket in the background; its infocard is already stored. */
    fun scheduleTicketUpdate(orderPartId: String, replaceExisting: Boolean) {
        enqueueTicketDownload(orderPartId, false, if (replaceExisting) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP)
    }

    fun scheduleWidgetUpdate(widgetId: Int) {
        val request = oneTime(WidgetRefreshWorker::class.java).setInputData(workDataOf("widget_id" to widgetId)).build()
        workManager.enqueueUniqueWork("$WIDGET_WORK$widgetId", ExistingWorkPolicy.REPLACE, request)
    }

    /** A discount card download by its kkms id: a pending download of the same card is cancelled and queued anew. */
    fun cancelKkmsWork(kkmsId: Int) {
        val request = oneTime(DiscountCardDownloadWorker::class.java)
            .setInputData(workDataOf(DiscountCardDownloadWorker.FIELD_KKMS_ID to kkmsId)).build()
        workManager.enqueueUniqueWork("$KKMS_WORK$kkmsId", ExistingWorkPolicy.REPLACE, request)
    }

    /** A discount card download by its order part: a pending download of the same part is cancelled and queued anew. */
    fun downloadDiscountCard(orderPartId: String) {
        val request = oneTime(DiscountCardDownloadWorker::class.java)
            .setInputData(workDataOf(DiscountCardDownloadWorker.FIELD_ORDER_PART_ID to orderPartId)).build()
        workManager.enqueueUniqueWork("$CARD_WORK$orderPartId", ExistingWorkPolicy.REPLACE, request)
    }

    /** Disables the undo of an order at the back end: a pending call for the same order part is cancelled and queued anew. */
    fun cancelUndoWork(orderId: String, orderPartId: String) {
        val request = oneTime(DisableUndoWorker::class.java).setInputData(
            workDataOf(DisableUndoWorker.FIELD_ORDER_ID to orderId, DisableUndoWorker.FIELD_ORDER_PART_ID to orderPartId)
        ).build()
        workManager.enqueueUniqueWork(undoWork(orderId, orderPartId), ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Enabled, the periodic jobs are scheduled anew with the developer settings' range (see
     * [periodMinutes]); disabled, all background work is cancelled.
     */
    fun setEnabled(enabled: Boolean) {
        if (!enabled) {
            cancelAll()
            return
        }
        enqueuePeriodic(DomainCallWorker::class.java, DOMAIN_WORK, ExistingPeriodicWorkPolicy.UPDATE)
        enqueuePeriodic(PastTicketsCleanupWorker::class.java, CLEANUP_WORK, ExistingPeriodicWorkPolicy.UPDATE)
    }

    fun cancelAll() {
        workManager.cancelAllWork()
    }

    private fun enqueueTicketDownload(orderPartId: String, fetchInfocard: Boolean, policy: ExistingWorkPolicy) {
        val request = oneTime(DownloadTicketWorker::class.java).setInputData(
            workDataOf(
                DownloadTicketWorker.FIELD_ORDER_PART_ID to orderPartId,
                DownloadTicketWorker.FIELD_FETCH_INFOCARD to fetchInfocard
            )
        ).build()
        workManager.enqueueUniqueWork(ticketWork(orderPartId), policy, request)
    }

    private fun oneTime(worker: Class<out ListenableWorker>) =
        OneTimeWorkRequest.Builder(worker).setConstraints(network)

    /**
     * The developer settings give the period as a range: from the first to the second value, in
     * steps of the step value, in minutes. Without them the jobs run once a day.
     */
    private fun enqueuePeriodic(worker: Class<out ListenableWorker>, name: String, policy: ExistingPeriodicWorkPolicy) {
        val first = sharedPref.getFirstValue()
        val second = sharedPref.getSecondValue()
        val step = sharedPref.getStep()
        val request = if (first > 0 && second > 0 && step > 0) {
            // WorkManager raises a repeat below 15 minutes to 15 and a flex below 5 to 5.
            PeriodicWorkRequest.Builder(worker, second * step, TimeUnit.MINUTES, (second - first).coerceAtLeast(0) * step, TimeUnit.MINUTES)
        } else {
            PeriodicWorkRequest.Builder(worker, 1, TimeUnit.DAYS)
        }.setConstraints(network).build()
        workManager.enqueueUniquePeriodicWork(name, policy, request)
    }

    companion object {
        private const val DOMAIN_WORK = "domain_call"
        private const val SESSION_WORK = "domain_call_session"
        private const val CLEANUP_WORK = "past_tickets_cleanup"
        private const val WIDGET_WORK = "widget_refresh_"
        private const val KKMS_WORK = "discount_card_kkms_"
        private const val CARD_WORK = "discount_card_order_part_"

        fun ticketWork(orderPartId: String) = "download_ticket_$orderPartId"

        fun undoWork(orderId: String, orderPartId: String) = "${DisableUndoWorker::class.java.simpleName}_${orderId}_$orderPartId"
    }
}
