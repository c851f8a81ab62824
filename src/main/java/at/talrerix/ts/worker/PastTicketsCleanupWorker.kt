/*
 * Runs one repository call that deletes old ticket infocards and tickets, and the worker reads no
 * input data.
 */
package at.talrerix.ts.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.pritalia.repository.PritaLiaRepository
import logging.AppLogger

/**
 * Removes past tickets via [PritaLiaRepository]
 */
class PastTicketsCleanupWorker(appContext: Context,
                               workerParams: WorkerParameters,

                               private val pritaLiaRepository: PritaLiaRepository
): CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        try {
            pritaLiaRepository.deleteOldTicketInfocardsAndTickets()
        } catch (e: Exception) {
            AppLogger.d(e)
            // Errors are logged and reported as failure, so WorkManager does not retry this run.
            return Result.failure()
        }

        return Result.success()
    }

    companion object
}
