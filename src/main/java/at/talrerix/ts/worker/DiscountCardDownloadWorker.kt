/*
 * Downloads one discount card, identified either by an order-part id or by a kkms id from the work
 * input. doWork passes whichever id is present to the matching fetchSpecificDiscountCard overload.
 * Any exception, including the one thrown when both ids are missing, ends the job as a permanent
 * failure.
 */
package at.talrerix.ts.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.elvatia.ElvaTiaRepository
import logging.AppLogger

/**
 * Fetches a discount card via [ElvaTiaRepository]
 */
class DiscountCardDownloadWorker(appContext: Context,
                                 workerParams: WorkerParameters,

                                 private val elvaTiaRepository: ElvaTiaRepository
): CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        try {
            val orderPartId = inputData.getString(FIELD_ORDER_PART_ID)
            // Int.MIN_VALUE marks an absent kkmsId, so that value itself can't be used as a real
            // id.
            val kkmsId = inputData.getInt(FIELD_KKMS_ID, Int.MIN_VALUE)

            require(orderPartId != null || kkmsId != Int.MIN_VALUE) {
                "Either orderPartId or kkmsId must be supplied to download discount card"
            }

            when {
                // When both ids are given, orderPartId wins and kkmsId is ignored.
                orderPartId != null -> elvaTiaRepository.fetchSpecificDiscountCard(orderPartId)
                kkmsId != Int.MIN_VALUE -> elvaTiaRepository.fetchSpecificDiscountCard(kkmsId)
            }
        } catch (e: Exception) {
            AppLogger.d(e)
            return Result.failure()
        }

        return Result.success()
    }

    companion object {
        const val FIELD_ORDER_PART_ID = "orderPartId"
        const val FIELD_KKMS_ID = "kkmsId"
    }
}
