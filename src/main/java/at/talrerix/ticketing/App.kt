/*
 * Starts the application process and supplies app-wide services: injected prefs, labels and the
 * Hilt worker factory feed WorkManager's configuration, the foreground-service notification and
 * startup. onCreate runs setup in order, initializing prefs, applying the saved language and then
 * reloading labels; a ProcessPhoenix restart process skips it.
 */
package at.talrerix.ticketing

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Configuration
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import com.jakewharton.processphoenix.ProcessPhoenix
import app.config.AppConfig
import app.config.AppLanguage
import javax.inject.Inject
import labels.LabelStore
import logging.AppLogger
import prefs.SharedPrefs
import app.ui.CrashReportingTree
import androidx.hilt.work.HiltWorkerFactory

class App : BaseApplication(), Configuration.Provider, ServiceNotificationFactory {
    @Inject
    lateinit var sharedPref: SharedPrefs

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var labels: LabelStore
    /**
     * A getter, so a new Configuration is built on each read; workerFactory must already be
     * injected, and WorkManager then creates workers through Hilt.
     */
    override val workManagerConfiguration get() = Configuration.Builder()
            .setMinimumLoggingLevel(4)
            .setWorkerFactory(workerFactory)
            .build()

    override fun createServiceNotification(): Notification {
        val notificationIntent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(this, "SmartJourney")
            .setSmallIcon(AppIcons.notificationIcon)
            .setContentTitle(labels.translate("sj.notification.title"))
            .setContentText(labels.translate("sj.notification.message"))
            .setPriority(2)
            .setContentIntent(pendingIntent)
            .setForegroundServiceBehavior(1)
        // The category is set only on Android 12 (API 31) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setCategory("location_sharing")
        }
        return builder.build()
    }

    override fun onCreate() {
        super.onCreate()

        if (ProcessPhoenix.isPhoenixProcess(this)) { //Process gets restarted, don't bother setting anything.
            return
        }

        // With analytics enabled no tree is planted here; otherwise LoggingTree is planted, plus
        // CrashReportingTree when logging is disabled too.
        if (!AppConfig.isAnalyticsEnabled()) {
            AppLogger.plant(AppLogger.LoggingTree())
            if (!AppConfig.isLoggingEnabled()) {
                AppLogger.plant(CrashReportingTree())
            }
        }

        sharedPref.initialize()

        AppLogger.i("onCreate")

        // A null result keeps the current selectedLanguage, and labels reload only after this
        // step.
        this.sharedPref.loadLanguage()?.let {
            AppLanguage.selectedLanguage = it
        }
        labels.reload()
    }
}
