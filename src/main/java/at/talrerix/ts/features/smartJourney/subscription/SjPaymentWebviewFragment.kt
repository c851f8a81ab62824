/*
 * Loads a payment page in a web view and watches each URL it navigates to. When a URL carries a
 * success, cancel or error flag, it hides the web view, hands the result to a view model scoped to
 * the activity so the result outlives this fragment, and pops back. URLs without a flag are
 * ignored and browsing continues.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.WebViewBinding2
import at.talrerix.ticketing.ResourceIds2

class SjPaymentWebviewFragment : PaymentWebviewFragmentBase(ResourceIds2.paymentWebview) {

    private lateinit var binding: WebViewBinding2
    private val navArgs by navArgs<SjPaymentWebviewFragmentArgs>()
    /**
     * Activity scope lets the screen returned to by navigateUp read the value set here.
     */
    val viewModel: SjAddPaymentMethodViewModel by activityViewModels()

    override fun onDestroyView() {
        // The web view is destroyed before the view is torn down, to release its resources.
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.binding = WebViewBinding2.bind(view)

        // The observer is tied to the view lifecycle, so it stops with onDestroyView.
        binding.webView.calledUrlLiveData.observe(viewLifecycleOwner) { handleRedirectUrl(it) }
        binding.webView.loadUrl(navArgs.url)
    }

    private fun handleRedirectUrl(url: String?) {
        if (url == null) return

        var urlParams: String? = null

        // The flags are checked in order, so a URL containing both success=true and error=true
        // counts as success.
        if (url.contains("success=true")) {
            binding.webView.visibility = View.GONE
            // For "return?success=true&id=5" this passes "success=true&id=5"; without a "?" it
            // passes empty text.
            urlParams = url.substringAfter("?", "")
            viewModel.setUrlParams(urlParams)
        } else if (url.contains("cancel=true")) {
            binding.webView.visibility = View.GONE
            viewModel.setUrlParams(null)
        } else if (url.contains("error=true")) {
            binding.webView.visibility = View.GONE
            // Error passes a non-null empty value, while cancel passes null, so the two cases
            // reach setUrlParams differently.
            urlParams = String()
            viewModel.setUrlParams(urlParams)
        } else {
            // Intermediate pages return here without navigating.
            return
        }

        findNavController().navigateUp()
    }
}
