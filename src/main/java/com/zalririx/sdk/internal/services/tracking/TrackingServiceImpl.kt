/*
 * Runs the SDK's tracking as an Android foreground service that shows a notification and runs work
 * handed to it through its binder. onCreate links the binder to this service, gets the SDK once,
 * opens a supervisor coroutine scope on the default dispatcher and installs a crash handler in
 * front of the previous global handler; onDestroy undoes these steps. onStartCommand picks a
 * notification, gives it to the crash handler, moves the service to the foreground and then
 * releases a named wake lock. Work passed to register runs only between onCreate and onDestroy.
 */
package com.zalririx.sdk.internal.services.tracking

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.zalririx.sdk.R
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.CallbackRegistry
import com.zalririx.sdk.internal.CrashHandler
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.WakeLockManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

// Id of the foreground service notification
private const val NOTIFICATION_ID = 10101

/**
 * Foreground service hosting the SDK's tracking work.
 */
open class TrackingServiceImpl() : Service(), CallbackRegistry {

    /**
     * Set to the application context in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Assigned by initSdk only when still unset, so a value assigned before onCreate is kept.
     */
    lateinit var sdk: ZalririxSdk

    private val tag = TrackingServiceImpl::class.java.simpleName

    /**
     * Created with no listener; onCreate sets this service as the listener and onDestroy clears
     * it, so a client that keeps the binder after destroy sees null.
     */
    private val binder = TrackingBinder(null)

    /**
     * Null until onCreate, which is why register uses a safe call and drops work handed in
     * earlier.
     */
    private var scope: CoroutineScope? = null

    private var crashReporter: CrashHandler? = null
    /**
     * Kept so the crash handler can pass exceptions on to it and onDestroy can put it back.
     */
    private var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null

    // Adheres to [CallbackRegistry]
    override fun register(callable: Function0<*>) {
        // Each callable runs in its own coroutine; under the SupervisorJob a failing callable does
        // not cancel the others or the scope.
        scope?.launch {
            Log.d(tag, "doBackgroundTask()")
            callable()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // Every bind gets the same binder instance.
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(tag, "onCreate() hashCode=${this.hashCode()}")
        binder.listener = this
        context = this.getApplicationContext()
        // Must follow the assignment above, because initSdk reads the context it is given.
        initSdk(context)
        // Coroutine scope that will not be cancelled by exceptions
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // Captured before the replacement below; reading it afterwards would return the crash
        // handler itself.
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        crashReporter = createCrashReporter(context, previousExceptionHandler)
        Thread.setDefaultUncaughtExceptionHandler(crashReporter)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(tag, "onDestroy() hashCode=${this.hashCode()}")
        // Cancels running callables, but the scope is not set back to null, so later register
        // calls launch into a cancelled scope and their callables never run.
        scope?.cancel()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same id as startForeground, so the foreground notification is removed.
        notificationManager.cancel(NOTIFICATION_ID)
        // Puts back the handler found in onCreate, replacing any handler set by other code since
        // then.
        Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler)
        binder.listener = null
    }

    @SuppressLint("MissingPermission", "NewApi")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Prefer a notification passed with the intent, then one from the application, then the default one
        val notification: Notification = intent?.getParcelableExtra("custom_notification")
            ?: (applicationContext as? ServiceNotificationFactory)?.createServiceNotification()
            ?: buildForegroundNotification()

        // Updated on every start command, so the crash handler always holds the latest
        // notification shown.
        crashReporter?.notification = notification

        Log.d(tag,"onStartCommand() startId=$startId hashCode=${this.hashCode()}" +
                ", hasPermissions=${LocationPermissionChecker(this).hasAllLocationPermissions()}")

        // A failure is logged and swallowed, so the service keeps running without foreground
        // status.
        try {
            // From Android 10 the call also takes a service type, here location.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification ,ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            Log.e(tag, "onStartCommand() startForeground() failed", e)
        }

        // Runs after the foreground attempt, whether or not that attempt succeeded.
        WakeLockManager.release("zalririx::tracking")

        // START_STICKY lets the system restart the service with a null intent, and that case falls
        // back to the application's or the default notification.
        return START_STICKY
    }

    /**
     * Constructs a [Notification] for the foreground service.
     *
     * Notification content is sourced from `strings.xml`.
     *
     * @return a [Notification] instance for use in the foreground service.
     */
    fun buildForegroundNotification(): Notification {
        val icon = R.drawable.zalririx_sdk_ic_notification
        val title = getString(R.string.zalririx_sdk_notification_title)
        val message = getString(R.string.zalririx_sdk_notification_message)

        val builder = createNotificationBuilder()
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(message)
            .setOngoing(true)
            .setDefaults(1)
        // Notification channels exist only from Android O; creating a channel whose id already
        // exists does not add a duplicate, so this may run on every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(applicationContext)
        }
        return builder.build()
    }

    fun createNotificationBuilder(): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, channelId)
    }

    /**
     * Creates the [CrashHandler] installed as the default uncaught exception handler.
     *
     * @param context The current application context.
     * @param previousUncaughtExceptionHandler The previous global exception
     *        handler, if any.
     * @return A [CrashHandler] configured with the given dependencies.
     */
    fun createCrashReporter(
        context: Context,
        previousUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?
    ): CrashHandler {
        return CrashHandler(context, previousUncaughtExceptionHandler)
    }

    fun initSdk(context: Context) {
        // Keeps the first SDK instance if onCreate or this method runs again.
        if (!::sdk.isInitialized)
            sdk = ZalririxSdkFactory.getOrCreate(context)
    }

    /**
     * Given to bound clients; through listener they can call register on the running service.
     */
    class TrackingBinder(var listener: CallbackRegistry?) : Binder()

    //region notification
    private val channelId: String = "ZalririxID"

    /**
     * Called only from buildForegroundNotification, behind a version check.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {
        // The channel shares its name with the notification title.
        val name = context.getString(R.string.zalririx_sdk_notification_title)
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        val mChannel = NotificationChannel(channelId , name ,importance  )

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)
    }

    //endregion
}
