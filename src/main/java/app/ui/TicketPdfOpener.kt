/*
 * Decodes a Base64 PDF ticket into a tickets folder in the app cache, exposes it through a
 * FileProvider content URI, and opens it in an app that views PDFs. Any failure is logged instead
 * of thrown.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import at.talrerix.ts.views.custom.web.webData.PdfTicketDownloadWebData
import java.io.File

object TicketPdfOpener {
    private fun createViewIntent(context: Context, pdfData: PdfTicketDownloadWebData): Intent {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(writeTicketFile(context, pdfData), "application/pdf")
            // Lets the receiving viewer read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return intent
    }

    private fun writeTicketFile(context: Context, pdfData: PdfTicketDownloadWebData): Uri {
        val path = File(
            context.cacheDir.path,
            "tickets"
        )
        path.mkdirs()
        val ticket = File(path, pdfData.fileName)
        // A fileName that resolves outside the tickets folder, such as one containing "../",
        // throws IllegalArgumentException.
        require(ticket.canonicalPath.startsWith(path.canonicalPath + File.separator)) {
            "Ticket file must be located in ${path.path}"
        }

        // An existing file with the same name is reused as is, without rewriting its content.
        if (!ticket.exists()) {
            val bytes = Base64.decode(pdfData.content, Base64.NO_WRAP)
            try {
                ticket.createNewFile()
                ticket.outputStream().use {

                    it.write(bytes)
                }
            } catch (e: Exception) {
                // Removes a partial file so that a later call does not reuse it.
                ticket.delete()
                throw e
            }
        }
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            ticket
        )
    }

    fun openPdfTicket(context: Context, pdfData: PdfTicketDownloadWebData) {
        try {
            context.startActivity(createViewIntent(context, pdfData))
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}
