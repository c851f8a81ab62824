/*
 * Shows one info banner at a time for queued snack bar messages, with at most one queued item per
 * SnackBarType. enqueue adds an item and shows it at once. The auto-hide timer, a swipe dismiss or
 * the action button can remove an item from the queue. After a removal, the last remaining item is
 * shown again, or the banner is hidden when none remain. The queue and currentSnackBar are shared
 * state read and written from the activity's lifecycle coroutines.
 */
package app.ui

import android.view.View
import at.talrerix.ticketing.MainActivity
import at.talrerix.ts.data.models.ui.snackbar.SnackBarModel
import at.talrerix.ts.data.models.ui.snackbar.SnackBarType
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import labels.LabelStore

class SnackBarManager(private val labels: LabelStore) {

    private val queue = mutableListOf<SnackBarModel>()
    private var currentSnackBar: SnackBarModel? = null


    private fun removeSnackBar(item: SnackBarModel, activity: MainActivity) {
        val index = indexOfItem(item)
        if (index == -1) return
        queue.removeAt(index)
        // The most recently enqueued remaining item becomes current. For example, removing LOGOUT
        // from the queue [LOGIN, LOGOUT] shows LOGIN again, which also starts a fresh auto-hide
        // timer for it.
        currentSnackBar = queue.lastOrNull()
        if (queue.isEmpty()) {
            activity.hideInfoBanner()
        } else {
            showCurrent(activity)
        }
    }

    private fun showCurrent(activity: MainActivity) {
        val item = currentSnackBar ?: return
        val text = getMessage(item.snackBarType)
        val onButtonClick = createDismissAction(item, activity)

        var buttonText: String? = null
        var onButton: View.OnClickListener? = null

        // Only FORCE_UPDATE gets an action button, and createDismissAction gives it no dismiss
        // callback.
        if (item.snackBarType == SnackBarType.FORCE_UPDATE) {
            buttonText = labels.translate("hybrid.error.appOutOfDate.button.store")
            onButton = View.OnClickListener {
                onActionClick(item, activity)
            }
        }

        activity.lifecycleScope.launch {
            activity.showInfoBanner(text, buttonText, onButton, onButtonClick)
            if (item.autoHide) {
                val duration: Long = if (item.longDuration) 4000 else 2000
                delay(duration)
                // This is an identity check, not a type check. If this item was already removed
                // and a new item of the same type was enqueued, the stale timer leaves the new one
                // alone.
                if (queue.any { it === item }) removeSnackBar(item, activity)
            }
        }

    }

    fun enqueue(
        item: SnackBarModel,
        activity: MainActivity
    ) {
        // A second item whose type is already queued is dropped, even when its flags differ.
        if (containsItem(item)) return
        currentSnackBar = item
        queue.add(item)
        showCurrent(activity)
    }

    private fun indexOfItem(item: SnackBarModel): Int {
        // Matching is by type, so this finds the queued item of that type even when a different
        // instance is passed; the result is -1 when none is queued.
        return queue.indexOf(queue.find { it.snackBarType == item.snackBarType })
    }

    private fun containsItem(item: SnackBarModel): Boolean {
        return queue.any { it.snackBarType == item.snackBarType }
    }

    private fun getMessage(snackBarType: SnackBarType): String {
        return when (snackBarType) {
            SnackBarType.FORCE_UPDATE -> "general.error.appOutOfDate.banner.message"
            SnackBarType.LOGOUT -> "snackbar.info.userLoggedOutSuccessfully"
            SnackBarType.LOGIN -> "snackbar.info.userLoggedInSuccessfully"
            SnackBarType.SESSION_TIMEOUT -> "general.error.sessionTimeout.terminated.text"
        }.run {
            labels.translate(this)
        }
    }

    private fun createDismissAction(
        snackbarModel: SnackBarModel,
        activity: MainActivity
    ): (() -> Unit)? {
        return when (snackbarModel.snackBarType) {
            SnackBarType.FORCE_UPDATE -> null
            else -> {
                { runDismissAction(snackbarModel, activity) }
            }
        }
    }

    private fun runDismissAction(
        snackbarModel: SnackBarModel,
        activity: MainActivity
    ) {
        if (snackbarModel.hideOnSwipe) removeSnackBar(snackbarModel, activity)
    }

    private fun onActionClick(
        snackbarModel: SnackBarModel,
        activity: MainActivity
    ) {
        snackbarModel.actionOnClick?.invoke()
        if (snackbarModel.hideOnAction) removeSnackBar(snackbarModel, activity)
    }


    companion object

}
