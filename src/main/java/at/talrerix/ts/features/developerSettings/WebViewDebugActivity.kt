/*
 * Debug screen that loads the ticket shop bundle page in a custom WebView and logs each value the
 * WebView reports through webCallback. A bottom sheet lets the developer write one localStorage
 * entry, reset localStorage with an optional note, or re-initialise the WebView with that note and
 * load any URL.
 */
package at.talrerix.ts.features.developerSettings

import android.os.Bundle
import android.widget.Toast
import app.support.dpToPx
import app.ui.BrowserUtils
import app.ui.binding.WebPageBinding
import at.talrerix.ts.data.models.TicketShopUrl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import prefs.SharedPrefs
import logging.AppLogger

@AndroidEntryPoint
class WebViewDebugActivity : HiltWebViewDebugActivity() {

    @Inject
    lateinit var viewModelFactory: SharedPrefs

    lateinit var binding: WebPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.init()
        // The activity is the lifecycle owner here, so logging stops when the activity is
        // destroyed.
        binding.webView.webCallback.observe(this) { callback ->
            AppLogger.logDebug("DEBUG WEB CALLBACK : $callback")
        }
        binding.webView.loadUrl(TicketShopUrl(this).getBundleUrl())
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.includedInfo.root)
        // With fit-to-contents turned off, the sheet gets a half-expanded state between its peek
        // and full height. It opens collapsed at an 80 dp peek, converted to pixels.
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.peekHeight = dpToPx(80f).toInt()
        bottomSheetBehavior.isDraggable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        with(binding.includedInfo) {
            cancelButton.setOnClickListener {
                // The key comes from emailInput and the value from nameInput. Both must be
                // non-blank for the entry to be written, yet both fields are cleared either way.
                val key = emailInput.text.toString()
                val value = nameInput.text.toString()
                if (!key.isBlank() && !value.isBlank()) {
                    binding.webView.setLocalStorageItem(key, value)
                    Toast.makeText(
                        this@WebViewDebugActivity,
                        "Storage set: {\"$key\" : \"$value\"}",
                        Toast.LENGTH_LONG
                    ).show()
                }
                emailInput.setText("")
                nameInput.setText("")
            }
            saveButton.setOnClickListener {
                var note: String? = noteInput.text.toString()
                // Only empty text becomes null, so a note made up of spaces is still passed
                // through.
                if (note.isNullOrEmpty()) note = null
                binding.webView.setupLocalStorage(note)
                Toast.makeText(this@WebViewDebugActivity, "LocalStorage reset!", Toast.LENGTH_LONG)
                    .show()
            }
            // The field is prefilled with ticketUrl, and closeButton does nothing while it is
            // blank.
            phoneInput.setText(TicketShopUrl(this@WebViewDebugActivity).ticketUrl)
            closeButton.setOnClickListener {
                val url = phoneInput.text.toString()
                if (!url.isBlank()) {
                    val note = noteInput.text.toString()
                    // init runs again with the note, or with null when the note is empty, before
                    // the new URL loads.
                    binding.webView.init(if (note.isEmpty()) null else note)
                    binding.webView.loadUrl(url)
                }
            }
        }
    }

    override fun onDestroy() {
        BrowserUtils.detachWebView(binding.webView, binding.contentLayout)
        super.onDestroy()
    }

}
