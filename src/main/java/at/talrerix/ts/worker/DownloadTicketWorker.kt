/*
 * Downloads the device tickets for one order part through PritaLiaRepository, using the order-part
 * id and an infocard flag from the work input.
 */
package at.talrerix.ts.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.pritalia.repository.PritaLiaRepository
import logging.AppLogger

/**
 * Downloads a specific ticket via [PritaLiaRepository]
 */
class DownloadTicketWorker(appContext: Context,
                           workerParams: WorkerParameters,

                           private val pritaLiaRepository: PritaLiaRepository
): CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        try {
            val orderPartId = inputData.getString(FIELD_ORDER_PART_ID)
            // The flag defaults to true, so infocards are fetched unless the caller sets it to
            // false.
            val fetchInfocard = inputData.getBoolean(FIELD_FETCH_INFOCARD, true)

            // A missing id throws IllegalArgumentException, which the catch below turns into a
            // permanent failure rather than a retry.
            requireNotNull(orderPartId) { "orderPartId cannot be null!" }

            pritaLiaRepository.fetchDeviceTickets(orderPartId, fetchInfocard)
        } catch (e: Exception) {
            AppLogger.d(e)
            return Result.failure()
        }

        return Result.success()
    }

    companion object {
        const val FIELD_ORDER_PART_ID = "orderPartId"
        const val FIELD_FETCH_INFOCARD = "fetch_infocard"
    }
}
