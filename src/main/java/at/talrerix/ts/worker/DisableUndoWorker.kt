/*
 * Tells the backend to stop allowing undo for an order, but only while that order's undo window is
 * still open. doWork reads the order and order-part ids from the work input and looks up the order
 * item. It compares server time with the order time plus the undo timespan, and sends the request
 * only inside that window. Bad input fails for good, while any thrown exception asks WorkManager
 * to retry.
 */
package at.talrerix.ts.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import at.talrerix.ts.data.models.apiModels.pritaLia.DisableUndoRequest
import app.config.TimeProvider
import app.config.toEpochMillis
import app.dao.OrderItemDao
import logging.AppLogger
import api.DeviceTicketService
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Disables the possibility to undo orders at the backend
 */
class DisableUndoWorker(appContext: Context,
                        workerParams: WorkerParameters,

                        private val orderItemDao: OrderItemDao,
                        private val serverTime: TimeProvider,
                        private val pritaLiaService: DeviceTicketService
): CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        try {
            val orderId = inputData.getString(FIELD_ORDER_ID)
            val orderPartId = inputData.getString(FIELD_ORDER_PART_ID)

            // Empty strings count as missing, and failure() is final, so a job without both ids is
            // never rerun.
            if (orderId.isNullOrEmpty() || orderPartId.isNullOrEmpty()) {
                return Result.failure()
            }

            val orderItem = orderItemDao.getById(orderPartId)
            val present = serverTime.getCurrentMillis()
            // A missing item or field falls back to 0, so the deadline can be 0 and the call is
            // then skipped. Example: an orderTime of 1,000,000 ms plus an undoTimespan of 30 s
            // (30,000 ms) gives 1,030,000, so at 1,020,000 the request is sent.
            val undoPossibleUntilMillis = (orderItem?.orderTime?.toEpochMillis() ?: 0) +
                    (orderItem?.undoTimespan?.toDuration(DurationUnit.SECONDS)?.inWholeMilliseconds ?: 0)

            // The bound is inclusive, and once the window has closed the worker still reports
            // success.
            if (present <= undoPossibleUntilMillis) {
                pritaLiaService.disableUndo(DisableUndoRequest(orderId))
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            // This also covers failures of the DAO or the service call, and a retry repeats the
            // whole job, lookup included.
            return Result.retry()
        }

        return Result.success()
    }

    companion object {
        const val FIELD_ORDER_ID = "orderId"
        const val FIELD_ORDER_PART_ID = "orderPartId"
    }
}
