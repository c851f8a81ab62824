/*
 * Shows a newsletter consent dialog that cannot be cancelled and whose disclaimer sits in a scroll
 * view, and a scroll listener records when the end of that disclaimer has been seen. Declining
 * always goes ahead. Accepting goes ahead only once the end was reached or nothing is left to
 * scroll. In either case the progress bar is shown, the choice is sent to the view model, and the
 * host activity or parent fragment is told if it listens. The dialog closes itself when the view
 * model's permission value turns true.
 */
package app.newsletter

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import at.talrerix.ticketing.R
import at.talrerix.ts.views.custom.TsButton
import app.ui.MessageDialog
import javax.inject.Inject
import labels.LabelStore

internal class NewsletterDialogFragment : BaseDialogFragment() {

    companion object

    private val viewModel: NewsletterDialogViewModel by viewModels()

    @Inject
    lateinit var labels: LabelStore

    private var scrollView: ScrollView? = null
    private var progressBar: ProgressBar? = null
    private var bottomReached = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so it waits for the view
        // model's permission result.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the base class's default dialog is returned with no layout
        // or listeners.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_newsletter, null)
        builder.setView(dialogView)
        initViews(dialogView)
        observeViewModel()
        bindButtons(dialogView)
        return builder.create()
    }

    private fun initViews(dialogView: View) {
        scrollView = dialogView.findViewById(R.id.scrollview)
        attachScrollListener(scrollView)

        progressBar = dialogView.findViewById(R.id.progress)
    }

    /**
     * Marks the disclaimer as read once the user has scrolled to its end.
     */
    private fun attachScrollListener(scrollView: ScrollView?) {
        // Resetting here means a freshly built dialog must be scrolled to the end again.
        bottomReached = false
        scrollView?.viewTreeObserver?.addOnScrollChangedListener {
            checkScrolledToBottom(scrollView)
        }
    }

    private fun checkScrolledToBottom(scrollView: ScrollView) {
        val view = scrollView.getChildAt(0)
        // With a child bottom of 1200, a height of 500 and a scrollY of 700, diff is 0 and the end
        // counts as reached; at a scrollY of 650, diff is 50 and nothing changes.
        val diff = view.bottom - (scrollView.height + scrollView.scrollY)
        if (diff <= 0) {
            // Once set, the flag stays true until attachScrollListener runs again.
            bottomReached = true
        }
    }

    private fun bindButtons(dialogView: View) {
        dialogView.findViewById<TsButton>(R.id.decline)
            .setOnClickListener { onDeclineClicked(it) }

        dialogView.findViewById<TsButton>(R.id.accept)
            .setOnClickListener { onAcceptClicked(it) }
    }

    private fun observeViewModel() {
        viewModel.permission.observe(this) { onAcceptedChanged(it) }
    }

    private fun onAcceptedChanged(accepted: Boolean?) {
        // Null or false leaves the dialog open.
        if (accepted == true) dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDeclineClicked(button: View) = decline()

    private fun onAcceptClicked(button: View) = accept()

    private fun decline() {
        progressBar?.visibility = View.VISIBLE
        viewModel.updatePermission(false)
        notifyPermissionChanged(false)
    }

    private fun accept() {
        // This passes when the end was seen, when no scroll view was found (the type check fails
        // for null), or when the content cannot scroll further down, such as text shorter than the
        // view.
        if (bottomReached || scrollView !is ScrollView || scrollView?.canScrollVertically(1) == false) {
            progressBar?.visibility = View.VISIBLE
            viewModel.updatePermission(true)
            notifyPermissionChanged(true)
        } else {
            // Here no permission is sent and the progress bar stays hidden, so the user must read
            // on and press accept again.
            showReadConfirmation()
        }
    }

    private fun showReadConfirmation() {
        val title = labels.translate("general.customerPermissions.personalNewsletter.disclaimer.readConfirmation.title")
        val body = labels.translate("general.customerPermissions.personalNewsletter.disclaimer.readConfirmation.text")
        val buttonText = labels.translate("general.okButton")
        MessageDialog.Builder(
            requireContext(),
            MessageDialog.DialogType.INFO,
            title,
            body,
            buttonText
        ).show()
    }

    /**
     * Both the activity and the parent fragment are called if they implement the listener, so one,
     * both or neither may receive the choice.
     */
    private fun notifyPermissionChanged(newsletterPermissionGranted: Boolean) {
        (activity as? NewsletterPermissionListener)?.onPermissionChanged(newsletterPermissionGranted)
        (parentFragment as? NewsletterPermissionListener)?.onPermissionChanged(newsletterPermissionGranted)
    }
}
