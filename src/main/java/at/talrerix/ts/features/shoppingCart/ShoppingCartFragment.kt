/*
 * Shows the shopping cart in a web view and reacts to events the page sends back through the
 * view's callback stream. The page loads only when the shared cart item count is above zero. While
 * the view is started, a collector on that count hides the web view once the count reaches zero.
 * Page events update the shared count, navigate to the general web screen, or open external links
 * in a browser.
 */
package at.talrerix.ts.features.shoppingCart

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.features.web.WebFragmentDirections
import at.talrerix.ts.views.custom.web.interactors.WebViewJsInterface
import cart.CartItemCountHolder
import app.ui.binding.WebViewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import labels.LabelStore
import app.ui.BrowserUtils

class ShoppingCartFragment : ShoppingCartFragmentBase(ResourceIds2.shoppingCartLayout) {

    @Inject
    lateinit var viewModelFactory: LabelStore

    private lateinit var binding: WebViewBinding

    private fun handleWebCallback(webCallback: WebViewJsInterface.WebCallback<*>) {
        when (webCallback.key) {
            WebViewJsInterface.WebCallbackKey.SHOPPING_CART_ITEMS_CHANGED -> {
                // The data must be an Int or null. Null and negative values such as -1 leave the
                // shared count unchanged, while 0 or more is written and reaches the collector in
                // onViewCreated.
                val cartItemCount = webCallback.data as Int?

                cartItemCount?.let {
                    if (it > -1) {
                        CartItemCountHolder.itemCount().value = it
                    }
                }
            }

            WebViewJsInterface.WebCallbackKey.LEAVING_SHOPPING_CART -> {
                val redirectUrl = webCallback.data as String?
                redirectUrl?.let {
                    // Passes the redirect URL to the web screen together with
                    // fromNativeShoppingCart = true; a null URL navigates nowhere.
                    findNavController().navigate(
                        WebFragmentDirections.toWebFragment( it, fromNativeShoppingCart = true ),
                    )
                }
            }

            WebViewJsInterface.WebCallbackKey.EXTERNAL_LINK -> {
                val externalUrl = webCallback.data as String?
                externalUrl?.let {
                    BrowserUtils.openUrl(activity, it)
                }
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        // Detaches the web view from the root before the base class tears the view down, while
        // binding still refers to it.
        BrowserUtils.detachWebView(binding.webView, binding.root)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = WebViewBinding.bind(view)

        binding.webView.webCallback.observe(viewLifecycleOwner) {
            handleWebCallback(it)
        }

        // Example: a count of 3 loads the cart URL and shows the web view; a count of 0 hides it
        // and loads nothing.
        if (CartItemCountHolder.itemCount().value > 0) {
            binding.webView.apply {
                init(onNativeShoppingCart = true)
                loadUrl(TicketShopUrl(requireContext()).cartUrl)
            }
            binding.webView.visibility = View.VISIBLE
        } else {
            binding.webView.visibility = View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED and restarts on each start; this
            // collector only hides the web view and never loads or shows it.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                CartItemCountHolder.itemCount().collect {
                    if (it == 0) {
                        binding.webView.visibility = View.GONE
                    }
                }
            }
        }
    }
}
