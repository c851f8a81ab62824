/*
 * Logs every failure first, then maps it by exception type to one AlertDialog built by showDialog,
 * which the other public entry points also end in. handle and showError are thin entries to
 * handleError, and showError passes no callback. showErrorDialog skips the mapping and shows a
 * caller's own title and message. Label texts are looked up by key at the moment of each call.
 */
package errors

import android.app.Activity
import android.app.AlertDialog
import app.ui.openUrl
import at.talrerix.ts.data.remote.error.ForceUpdateException
import at.talrerix.ts.data.remote.error.MaintenanceException
import at.talrerix.ts.data.remote.error.TsApiException
import labels.LabelStore
import logging.AppLogger

/**
 * Shows the failures of remote calls as dialogs: a forced update (HTTP 403 with code 3019) sends
 * the user to the store, maintenance (HTTP 501-510) tells the user to come back later, a back-end
 * error shows the title and message of its error body, anything else the general error.
 */
class ErrorHandler(private val labels: LabelStore) {

    /**
     * okAction defaults to null, and then the dialog's button only closes it.
     */
    fun handle(activity: Activity, throwable: Throwable, okAction: (() -> Unit)? = null) =
        handleError(activity, throwable, okAction)

    /**
     * This passes no callback, so the OK button only dismisses the dialog.
     */
    fun showError(activity: Activity, throwable: Throwable) = handleError(activity, throwable)

    fun handleError(activity: Activity, throwable: Throwable, okAction: (() -> Unit)? = null) {
        // Logging happens before any dialog is built, so even the update case, which blocks the
        // user, is recorded.
        AppLogger.log(throwable)

        // The first matching branch wins. A back-end error without a body, or with a missing title
        // or message, falls back per field to the general labels.
        when (throwable) {
            // The update dialog can't be dismissed; okAction is not run, the user has to update.
            is ForceUpdateException -> showDialog(
                activity,
                textTitle = labels.translate("general.error.title"),
                textBody = labels.translate("general.error.appOutOfDate.banner.message"),
                buttonPositiveLabel = labels.translate("hybrid.error.appOutOfDate.button.store"),
                onPositiveButtonClicked = {
                    openUrl(activity, "https://play.google.com/store/apps/details?id=${activity.packageName}")
                },
                cancelable = false
            )
            is MaintenanceException -> showDialog(
                activity,
                textTitle = labels.translate("general.error.maintenance.title"),
                textBody = labels.translate("general.error.maintenance.text"),
                onPositiveButtonClicked = okAction
            )
            is TsApiException -> showDialog(
                activity,
                textTitle = throwable.errorResponse?.title ?: labels.translate("general.error.title"),
                textBody = throwable.errorResponse?.message ?: labels.translate("general.error.text"),
                onPositiveButtonClicked = okAction
            )
            else -> showDialog(
                activity,
                textTitle = labels.translate("general.error.title"),
                textBody = labels.translate("general.error.text"),
                onPositiveButtonClicked = okAction
            )
        }
    }

    /**
     * This uses the default OK label and no callback, and the dialog stays cancelable.
     */
    fun showErrorDialog(activity: Activity, title: String, message: String) =
        showDialog(activity, textTitle = title, textBody = message)

    fun showDialog(
        activity: Activity,
        textTitle: String,
        textBody: String,
        buttonPositiveLabel: String = labels.translate("general.okButton"),
        onPositiveButtonClicked: (() -> Unit)? = null,
        buttonNeutralLabel: String? = null,
        cancelable: Boolean = true
    ) {
        // Tapping the positive button closes the dialog and runs the callback when one is given.
        // The neutral button is added only for a non-null label and has no listener, so it just
        // closes the dialog. When cancelable is false, back presses and outside taps don't dismiss
        // it.
        AlertDialog.Builder(activity)
            .setTitle(textTitle)
            .setMessage(textBody)
            .setCancelable(cancelable)
            .setPositiveButton(buttonPositiveLabel) { _, _ -> onPositiveButtonClicked?.invoke() }
            .apply { buttonNeutralLabel?.let { setNeutralButton(it, null) } }
            .show()
    }
}
