/*
 * Fetches domain settings from DomainService and stores each part that the response carries in
 * SharedPrefs. Only non-null fields are written, so an absent field leaves the earlier stored
 * value as it is. Any exception fails the job without a retry.
 */
package at.talrerix.ts.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.AppLogger
import prefs.SharedPrefs
import api.DomainService

/**
 * Fetches person color data via [DomainService]
 */
class DomainCallWorker(appContext: Context,
                       workerParams: WorkerParameters,

                       private val domainService: DomainService,
                       private val sharedPref: SharedPrefs,
): CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        try {
            val response = domainService.fetchDomain()
            // The saves run in order, so if one throws, the later fields of the same response are
            // not written.
            response.personColors?.let { sharedPref.savePersonColors(it) }
            response.torreNorTimings?.let { sharedPref.saveTorreNorTimings(it) }
            response.paymentDateDisplayDuration?.let {
                // The value is converted with toInt(), so it is stored as an Int.
                sharedPref.savePaymentDateDisplayDuration(it.toInt())
            }
        } catch (e: Exception) {
            AppLogger.d(e)
                return Result.failure()
        }
        return Result.success()
    }

    companion object
}
