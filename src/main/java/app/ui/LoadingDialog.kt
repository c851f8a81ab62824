/*
 * Wraps a progress dialog built once at construction; with a null context no dialog exists and
 * show and dismiss do nothing.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import at.talrerix.ticketing.ResourceIds2

class LoadingDialog(private val context: Context?) {

    private var dialog: AlertDialog? = null

    init {
        createDialog()
    }

    private fun createDialog() {
        context?.let {
            val dialogView = (it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(ResourceIds2.loadingDialog, null, false)
            dialog = AlertDialog.Builder(context).apply {
                setView(dialogView)
                // Back press and outside taps cannot close it, so the caller must call dismiss.
                setCancelable(false)
            }.create()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show() {
        dialog?.show()
    }
}
