/*
 * Wipes every locally stored record this class holds: each DAO's table is emptied, the saved image
 * files are removed, and then each home-screen widget of this app gets an update broadcast so it
 * redraws from the empty data. All of it runs on the IO dispatcher, so a coroutine on the main
 * thread can call clearDataBase.
 */
package app.storage

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import app.dao.ElvaTiaDao
import app.dao.FavoriteInfoCardDao
import app.dao.KkmsElvaTiaDao
import app.dao.SearchHistoryDao
import app.dao.TicketInfoCardDao
import app.dao.UserDiscountCardDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataBaseHelper(
    private val favoriteInfoCardDao: FavoriteInfoCardDao,
    private val ticketInfoCardDao: TicketInfoCardDao,
    private val kkmsElvaTiaDao: KkmsElvaTiaDao,
    private val elvaTiaDao: ElvaTiaDao,
    private val searchHistoryDao: SearchHistoryDao,
    private val userAddedDiscountCardDao: UserDiscountCardDao,
    private val imageFileStorage: ImageFileStorage,
    private val context: Context
) {

    suspend fun clearDataBase() {
        // The steps run one after another, so if any of them throws, the steps after it, including
        // the widget refresh, do not run.
        withContext(Dispatchers.IO) {
            favoriteInfoCardDao.deleteAll()
            ticketInfoCardDao.deleteAll()
            kkmsElvaTiaDao.deleteAll()
            elvaTiaDao.deleteAll()
            userAddedDiscountCardDao.deleteAll()
            searchHistoryDao.deleteAll()
            imageFileStorage.clearAll()
            // Ask this app's widgets to refresh now that their data is gone.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Providers from other packages are filtered out, so only this app's widget providers
            // are addressed.
            appWidgetManager
                .installedProviders
                .filter { it.provider.packageName == context.packageName }
                .forEach { providerInfo ->
                    val widgetIds = appWidgetManager
                        .getAppWidgetIds(providerInfo.provider)
                    // A provider with no placed widgets gets no broadcast; setting component makes
                    // the intent explicit, so only that provider receives it.
                    if (widgetIds.isNotEmpty()) {
                        Intent().apply {
                            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                            component = providerInfo.provider
                        }.run(context::sendBroadcast)
                    }
                }
        }
    }
}
