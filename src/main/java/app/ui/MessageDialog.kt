/*
 * Shows an info or error alert from a Builder's optional fields. Builder.show creates a
 * MessageDialog only for a non-null context; construction copies the fields, inflates the layout
 * for the type, fills and reveals one view per non-null field and creates the AlertDialog, so
 * show() can run right after. Button taps dismiss first, then run the caller's action.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.support.copyToClipboard
import app.ui.binding.ScrollFormBinding as DialogBinding
import app.ui.binding.ScrollDetailBinding as DialogErrorBinding
import labels.LabelStore

class MessageDialog private constructor(
    private val context: Context,
    builder: Builder
) {

    enum class DialogType {
        INFO, ERROR
    }

    /**
     * Used with Hilt's EntryPointAccessors to fetch the LabelStore from the application, as this
     * class is constructed directly rather than injected.
     */
    interface LabelProvider {
        val labels: LabelStore
    }

    /**
     * Every argument but context and dialogType is optional; a null text leaves its view never set
     * or made visible here.
     */
    class Builder(
        private val context: Context?,
        dialogType: DialogType,
        title: String? = null,
        message: String? = null,
        positiveButtonText: String? = null,
        positiveButtonAction: (() -> Unit)? = null,
        negativeButtonText: String? = null,
        negativeButtonAction: (() -> Unit)? = null,
        cancelable: Boolean = true,
        errorId: String? = null,
        supportId: String? = null,
        details: String? = null
    ) {
        val dialogType: DialogType = dialogType
        val title: String? = title
        val message: String? = message
        val positiveButtonText: String? = positiveButtonText
        val positiveButtonAction: (() -> Unit)? = positiveButtonAction
        val negativeButtonText: String? = negativeButtonText
        val negativeButtonAction: (() -> Unit)? = negativeButtonAction
        val cancelable: Boolean = cancelable
        val errorId: String? = errorId
        val supportId: String? = supportId
        val details: String? = details

        fun show() {
            context?.let { MessageDialog(it, this).show() }
        }
    }

    private lateinit var dialog: AlertDialog
    private val type: DialogType = builder.dialogType
    private val title: String? = builder.title
    private val message: String? = builder.message
    private val errorId: String? = builder.errorId
    private val supportId: String? = builder.supportId
    private val details: String? = builder.details
    private val positiveButtonText: String? = builder.positiveButtonText
    private val positiveButtonAction: (() -> Unit)? = builder.positiveButtonAction
    private val negativeButtonText: String? = builder.negativeButtonText
    private val negativeButtonAction: (() -> Unit)? = builder.negativeButtonAction
    private val cancelable: Boolean = builder.cancelable
    /**
     * Inflated on first access inside configureDialog, picking the layout by type; the casts in
     * showErrorDialog and showInfoDialog rely on this same mapping.
     */
    private val binding: ViewBinding by lazy { inflateErrorBinding() }

    /**
     * Must stay below the property initializers: Kotlin runs them in order, so the fields
     * configureDialog reads are already set.
     */
    init {
        configureDialog()
    }

    private fun inflateErrorBinding(): ViewBinding = when (type) {
        DialogType.INFO -> DialogBinding.inflate(LayoutInflater.from(context))
        DialogType.ERROR -> DialogErrorBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Error layout mapping: title to totalText, message to timeText, details to headerText,
     * errorId to dateText, supportId to priceText, positive button to nextButton and negative to
     * backButton.
     */
    private fun showErrorDialog() = with(binding as DialogErrorBinding) {
        dialog = AlertDialog.Builder(context).apply {
            setView(root)
            setCancelable(cancelable)
        }.create()

        title?.let {
            totalText.text = it
            totalText.visibility = View.VISIBLE
        }

        message?.let {
            timeText.text = it
            timeText.visibility = View.VISIBLE
        }

        positiveButtonText?.let { buttonText ->
            nextButton.apply {
                text = buttonText
                visibility = View.VISIBLE
                setOnClickListener { onPositiveClicked(it) }
            }
        }

        negativeButtonText?.let { buttonText ->
            backButton.apply {
                text = buttonText
                visibility = View.VISIBLE
                setOnClickListener { onNegativeClicked(it) }
            }
        }

        details?.let{
            headerText.text = it
            headerText.visibility = View.VISIBLE
        }

        errorId?.let {
            dateText.text = it
            dateText.visibility = View.VISIBLE
            // A long press copies the shown id to the clipboard.
            dateText.setOnLongClickListener { v -> copyErrorId(this, v) }
        }

        supportId?.let {
            priceText.text = it
            priceText.visibility = View.VISIBLE
            priceText.setOnLongClickListener { v -> copySupportId(this, v) }
        }
    }

    /**
     * The dialog closes before the action runs; with no action the tap only closes it.
     */
    private fun onPositiveClicked(view: View) {
        dialog.dismiss()
        positiveButtonAction?.invoke()
    }

    private fun onNegativeClicked(view: View) {
        dialog.dismiss()
        negativeButtonAction?.invoke()
    }

    /**
     * Looks up the LabelStore through the LabelProvider entry point on each copy and passes it
     * with the text to copyToClipboard. Returning false leaves the long press unconsumed.
     */
    private fun copyErrorId(binding: DialogErrorBinding, v: View): Boolean {
        context.copyToClipboard(
            dagger.hilt.android.EntryPointAccessors.fromApplication(context, LabelProvider::class.java).labels,
            binding.dateText.text.toString()
        )
        return false
    }

    private fun copySupportId(binding: DialogErrorBinding, v: View): Boolean {
        context.copyToClipboard(
            dagger.hilt.android.EntryPointAccessors.fromApplication(context, LabelProvider::class.java).labels,
            binding.priceText.text.toString()
        )
        return false
    }

    /**
     * Info layout mapping: title to footerText, message to headerText, positive text and action to
     * cancelButton, negative text and action to confirmButton.
     */
    private fun showInfoDialog() = with(binding as DialogBinding) {
        dialog = AlertDialog.Builder(context)
            .setView(root)
            .setCancelable(cancelable)
            .create()

        title?.let {
            footerText.text = it
            footerText.visibility = View.VISIBLE
        }

        message?.let {
            headerText.text = it
            headerText.visibility = View.VISIBLE
        }

        positiveButtonText?.let { buttonText ->
            cancelButton.apply {
                text = buttonText
                visibility = View.VISIBLE
                setOnClickListener { onInfoPositiveClicked(it) }
            }
        }

        negativeButtonText?.let { buttonText ->
            confirmButton.apply {
                text = buttonText
                visibility = View.VISIBLE
                setOnClickListener { onInfoNegativeClicked(it) }
            }
        }
    }

    private fun onInfoPositiveClicked(view: View) {
        dialog.dismiss()
        positiveButtonAction?.invoke()
    }

    private fun onInfoNegativeClicked(view: View) {
        dialog.dismiss()
        negativeButtonAction?.invoke()
    }

    /**
     * Called once from init; it assigns the lateinit dialog, so show and the click handlers depend
     * on it having run.
     */
    private fun configureDialog() = when (this.type) {
        DialogType.INFO -> showInfoDialog()
        DialogType.ERROR -> showErrorDialog()
    }

    fun show() {
        dialog.show()
    }
}
