/*
 * Context extension helpers for an Android app: dp-to-pixel conversion, clipboard copy with a
 * translated toast, widget and accessibility queries, forced redraws of the app's discount and
 * infocard home-screen widgets, and a support-email dialog. The helpers share no state; each reads
 * system services or the passed LabelStore when called. Both widget refreshers filter the
 * installed providers down to this package's two matching classes, look up their placed widget
 * IDs, and send each provider an explicit update broadcast.
 */
package app.support

import android.accessibilityservice.AccessibilityServiceInfo
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import logging.AppLogger
import app.ui.MessageDialog as AppDialog
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderBig
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderSmall
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBig
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderSmall
import labels.LabelStore

/**
 * Scales dp by the display density: at density 2.0, 16dp returns 32f. The result is a Float and is
 * not rounded.
 */
fun Context.dpToPx(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    resources.displayMetrics
)

fun Context.copyToClipboard(labels: LabelStore, textToCopy: String) {
    val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
    val clip: ClipData = ClipData.newPlainText("label", textToCopy)
    clipboard!!.setPrimaryClip(clip)

    // The toast shows the copied text followed by the translated confirmation, for example "ABC123
    // copied" if the label translates to "copied".
    Toast.makeText(
        this,
        "$textToCopy ${labels.translate("general.toast.copied")}",
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * Returns null when the ID has no widget info; otherwise returns the component of the owning
 * provider.
 */
fun Context.getProviderComponent(appWidgetId: Int): ComponentName? {
    val appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId)
    return appWidgetInfo?.provider
}

/**
 * Counts any enabled audible-feedback service as a screen reader. It returns true only if
 * accessibility is on and at least one such service is listed; a missing service yields false.
 */
fun Context.isTalkBackActive(): Boolean {
    val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    return am?.isEnabled == true && am.getEnabledAccessibilityServiceList(
        AccessibilityServiceInfo.FEEDBACK_AUDIBLE
    ).isNotEmpty()
}

fun Context.refreshDiscountWidgets() {
    val widgetManager = AppWidgetManager.getInstance(this)
    // Keeps only this package's providers whose class is the big or small discount-card provider,
    // so other apps' widgets and other widget kinds are skipped.
    val discountProviders = widgetManager.installedProviders.filter {
        it.provider.packageName == packageName &&
                (it.provider.className == DiscountCardWidgetProviderBig::class.java.name
                        || it.provider.className == DiscountCardWidgetProviderSmall::class.java.name)
    }
    for (providerInfo in discountProviders.listIterator()) {
        val widgetIds: IntArray = widgetManager.getAppWidgetIds(providerInfo.provider)
        // Providers with no placed widgets get no broadcast.
        if (widgetIds.isNotEmpty()) {
            val updateIntent = Intent().apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                // The infocard refresher sets the differently named key "update_no_fetch", so each
                // provider family gets its own flag name.
                putExtra("discount_update_no_fetch", true)
                // Setting the component makes the broadcast explicit, so only this provider
                // receives it.
                component = providerInfo.provider
            }
            sendBroadcast(updateIntent)
        }
    }
}

fun Context.refreshInfocardWidgets() {
    val widgetManager = AppWidgetManager.getInstance(this)
    val infocardProviders = widgetManager.installedProviders.filter {
        it.provider.packageName == packageName &&
                (it.provider.className == InfocardWidgetProviderBig::class.java.name
                        || it.provider.className == InfocardWidgetProviderSmall::class.java.name)
    }
    for (providerInfo in infocardProviders.listIterator()) {
        val widgetIds: IntArray = widgetManager.getAppWidgetIds(providerInfo.provider)
        if (widgetIds.isNotEmpty()) {
            val updateIntent = Intent().apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
                putExtra("update_no_fetch", true)
                component = providerInfo.provider
            }
            sendBroadcast(updateIntent)
        }
    }
}

fun Context.showSupportEmailDialog(
    labels: LabelStore,
    email: String?,
    supportId: String,
    deviceName: String
) {
    AppDialog.Builder(
        context = this,
        dialogType = AppDialog.DialogType.INFO,
        title = labels.translate("appfeedback.dialog.title"),
        message = labels.translate("appfeedback.dialog.explanatoryText"),
        positiveButtonText = labels.translate("appfeedback.dialog.writeEmail"),
        positiveButtonAction = {
            val recipient: String = labels.translate("appfeedback.email.recipientAdress")
            val subject: String = labels.translate("appfeedback.email.subjectLine")
            val text = labels.translate("appfeedback.email.explanatoryText").plus("\n\n")
                .plus(labels.translate("appfeedback.email.emailAddress")).plus(" ")
                .plus(email ?: "").plus("\n\n")
                .plus(labels.translate("appfeedback.email.supportId")).plus(" ")
                .plus(supportId).plus("\n\n")
                .plus(labels.translate("appfeedback.email.deviceType")).plus(" ")
                .plus(deviceName).plus("\n\n")
                .plus(labels.translate("appfeedback.email.osVersion")).plus(" ")
                .plus("Android ${Build.VERSION.RELEASE}").plus("\n\n")
                .plus(labels.translate("appfeedback.email.appVersion")).plus(" ")
                .plus("5.86.0.1141.24989").plus("\n\n")
                .plus(labels.translate("appfeedback.email.feedbackText")).plus("\n\n")
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                // A bare mailto: URI with ACTION_SENDTO limits the handlers to email apps. The
                // recipient goes in EXTRA_EMAIL rather than in the URI.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                // The body pairs each translated label with its value, separated by blank lines:
                // email (empty when null), support ID, device name, Android release, app version,
                // then a feedback prompt.
                putExtra(Intent.EXTRA_TEXT, text)
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // With no email app installed, the exception is only logged and the user sees no
                // message.
                AppLogger.logError(e)
            }
        },
        negativeButtonText = labels.translate("general.cancelButton")
    ).show()
}
