/*
 * A dialog that cannot be cancelled asks the user to either accept the terms or log out. Each
 * button shows the progress bar and starts the matching call on the view model. The dialog
 * observes the two LiveData results and dismisses itself only on a true value. After acceptance it
 * may ask MainActivity to open the newsletter dialog, depending on a flag that newInstance writes
 * into the arguments and onCreate reads back. After logout it queues a logout snackbar.
 */
package app.newsletter

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import app.ui.SnackBarManager
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.ui.snackbar.SnackBarModel
import at.talrerix.ts.data.models.ui.snackbar.SnackBarType
import at.talrerix.ts.views.custom.TsButton
import javax.inject.Inject
import labels.LabelStore

class TermsAndConditionsDialog : BaseDialogFragment() {
    @Inject
    lateinit var snackBarManager: SnackBarManager

    @Inject
    lateinit var eventTracker: LabelStore

    private val viewModelDelegate by viewModels<TermsAndConditionsDialogViewModel>()

    private var progressBar: ProgressBar? = null

    private var showNewsletterDialogAfterwards = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps are ignored, so the dialog closes only through one of its
        // two results.
        isCancelable = false
        arguments?.let {
            // Without arguments or the key, the flag stays false, so no newsletter dialog follows.
            showNewsletterDialogAfterwards =
                it.getBoolean("KEY_SHOW_NEWSLETTER_DIALOG_AFTERWARDS", false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        // With no attached activity, the base dialog is returned instead, without this layout or
        // its buttons.
        if (activity != null) {
            val builder = AlertDialog.Builder(activity)
            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_terms_and_conditions, null)
            builder.setView(dialogView)
            progressBar = dialogView.findViewById(R.id.progressLayout)
            observeViewModel()
            dialogView.findViewById<TsButton>(R.id.tsButtonLogout).setOnClickListener {
                onLogoutClicked(it)
            }
            dialogView.findViewById<TsButton>(R.id.tsButtonAccept).setOnClickListener {
                onAcceptClicked(it)
            }
            return builder.create()
        }
        return super.onCreateDialog(savedInstanceState)
    }

    private fun observeViewModel() {
        // The view model sets each result to true and then resets it to null, and LiveData replays
        // the last value to new observers, so the handlers act only on true.
        viewModelDelegate.termsResult.observe(this) { handleNewsletterResult(it) }
        viewModelDelegate.logoutResult.observe(this) { handleLogoutResult(it) }
    }

    private fun handleNewsletterResult(success: Boolean?) {
        if (success == true) {
            dismiss()
            if (showNewsletterDialogAfterwards) {
                (activity as? MainActivity)?.showNewsletterDialog()
            }
        }
    }

    private fun handleLogoutResult(success: Boolean?) {
        if (success == true) {
            dismiss()
            // requireActivity and the plain cast require the dialog to be attached to a
            // MainActivity when this runs.
            snackBarManager.enqueue(
                SnackBarModel(SnackBarType.LOGOUT, hideOnSwipe = true),
                requireActivity() as MainActivity,
            )
        }
    }

    private fun onLogoutClicked(view: View) {
        performLogout()
    }

    private fun onAcceptClicked(view: View) {
        acceptTermsAndConditions()
    }

    private fun performLogout() {
        progressBar?.visibility = View.VISIBLE
        viewModelDelegate.logout()
    }

    private fun acceptTermsAndConditions() {
        progressBar?.visibility = View.VISIBLE
        viewModelDelegate.setTermsAndConditions()
    }

    companion object {
        /**
         * Keeps the flag in the arguments under the key onCreate reads, so it is still there when
         * the fragment is recreated.
         */
        fun newInstance(showNewsletterDialogAfterwards: Boolean): TermsAndConditionsDialog {
            return TermsAndConditionsDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        "KEY_SHOW_NEWSLETTER_DIALOG_AFTERWARDS",
                        showNewsletterDialogAfterwards
                    )
                }
            }
        }
    }
}
