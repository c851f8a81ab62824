/*
 * Background job that refreshes one widget's info card and then tells that widget to redraw.
 * doWork reads the widget id from the input data and fails at once when it is absent. Otherwise it
 * asks the repository to fetch the card and logs any exception. It then broadcasts an update in
 * both outcomes.
 */
package at.talrerix.ts.worker

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.AppLogger
import app.support.getProviderComponent
import app.ticket.infocards.TicketInfoCardsRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class WidgetRefreshWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val ticketInfoCardsRepository: TicketInfoCardsRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val widgetId = inputData.getInt("widget_id", -1)
        // -1 is the getInt default, so a missing "widget_id" key, or a stored -1, fails the work
        // and sends no broadcast.
        if (widgetId.takeIf { it != -1 } == null) {
            return Result.failure()
        }

        try {
            ticketInfoCardsRepository.getInfocardForWidget(widgetId, true)
        } catch (e: Exception) {
            AppLogger.log(e)
        } finally {
            // Runs after both a successful fetch and a caught exception. The result is success
            // either way.
            sendWidgetUpdate(widgetId)
        }
        return Result.success()
    }

    private fun sendWidgetUpdate(widgetId: Int) {
        val intent = Intent().apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
            putExtra("update_no_fetch", true)
            // An explicit component is set only when getProviderComponent returns one. Otherwise
            // the intent is sent with just the update action and extras.
            applicationContext.getProviderComponent(widgetId)?.let { component = it }
        }
        applicationContext.sendBroadcast(intent)
    }

    companion object {
        const val MAX_WIDGET_COUNT = 8
    }
}
