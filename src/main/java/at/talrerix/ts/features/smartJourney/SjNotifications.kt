/*
 * Posts and cancels the SmartJourney system notifications and formats values shown during a
 * journey. Each public show function translates a pair of label keys and hands them to
 * showNotification together with a fixed id. Posting with an id replaces the earlier notification
 * with that id, so each warning kind keeps at most one entry. The tracking idle warning and
 * cancelTrackingNotification share the id 111, so cancelling removes that warning.
 */
package at.talrerix.ts.features.smartJourney

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import at.talrerix.ticketing.AppIcons
import at.talrerix.ticketing.MainActivity
import at.talrerix.ts.features.smartJourney.model.SjWarning
import com.zalririx.sdk.api.domains.Duration
import app.config.getLocale
import datetime.DateFormat2
import datetime.DateFormatter
import labels.LabelStore

fun cancelTrackingNotification(context: Context) {
    NotificationManagerCompat.from(context).cancel(111)
}

/**
 * Hours are not wrapped at 24 and %02d only sets a minimum width, so 3,723,000 ms gives "01:02:03"
 * and 360,000,000 ms gives "100:00:00".
 */
fun formatDuration(duration: Duration?): String =
    if (duration == null) {
        "--:--:--"
    } else {
        val millis = duration.toMillis()
        val hours = millis / (60 * 60 * 1000)
        // The remainders keep minutes and seconds within 0..59.
        val minutes = (millis / (60 * 1000)) % 60
        val seconds = (millis / 1000) % 60
        String.format(getLocale(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

/**
 * A null input, or a parse result of null, falls through the safe calls to "---".
 */
fun formatMonthYear(lastChangeDateOfActiveFlag: String?): String =
    lastChangeDateOfActiveFlag
        ?.let { DateFormatter.parseDateTime(it) }
        ?.format(DateFormat2.d_MMM_uuuu.createFormatter())
        ?: "---"

fun showCheckoutReminder(context: Context, labels: LabelStore) {
    showNotification(
        context = context,
        notificationId = 333,
        title = labels.translate("sj.checkout.reminder.notification.title"),
        message = labels.translate("sj.checkout.reminder.notification.text"),
    )
}

private fun showNotification(
    context: Context,
    notificationId: Int,
    title: String?,
    message: String?,
) {
    // Tapping any of these notifications opens MainActivity; FLAG_IMMUTABLE is required for
    // PendingIntents on Android 12 and later.
    val pendingIntent =
        PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE,
        )
    // Posted on the SmartJourney channel with the message repeated as expanded big text, so long
    // translations are not cut to one line; auto cancel removes the notification once it is
    // tapped.
    val builder =
        NotificationCompat
            .Builder(context, "SmartJourney")
            .setSmallIcon(AppIcons.notificationIcon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
    // Below Android 13 there is no runtime notification permission; from Android 13 on, if
    // POST_NOTIFICATIONS is not granted, the notification is skipped without any error.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED
    ) {
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
    }
}

fun showOutOfCommunityWarning(
    context: Context,
    labels: LabelStore,
) {
    val warning = SjWarning.OUT_OF_COMMUNITY
    showNotification(
        context = context,
        notificationId = 222,
        title = labels.translate(warning.titleShortLabelKey),
        message = labels.translate(warning.messageShortLabelKey),
    )
}

fun showPowerSavingWarning(
    context: Context,
    labels: LabelStore,
) {
    val warning = SjWarning.POWER_SAVING_ENABLED
    showNotification(
        context = context,
        notificationId = 444,
        title = labels.translate(warning.titleShortLabelKey),
        message = labels.translate(warning.messageShortLabelKey),
    )
}

fun showTrackingIdleWarning(
    context: Context,
    labels: LabelStore,
) {
    val warning = SjWarning.TRACKING_IDLE
    showNotification(
        context = context,
        notificationId = 111,
        title = labels.translate(warning.titleShortLabelKey),
        message = labels.translate(warning.messageShortLabelKey),
    )
}
