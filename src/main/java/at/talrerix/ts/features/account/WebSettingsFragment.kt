/*
 * Hosts a web page in a toolbar-topped WebView, loading the URL from the navigation arguments and
 * turning the page's callbacks into native navigation, downloads and session actions. Both the
 * system back press and the toolbar back button go through one handler, which either forwards the
 * press to the page's JavaScript or pops the navigation stack. The view model's state drives a
 * loading dialog and, on success, a logout snack bar followed by navigating up. Session timeout
 * events are collected while the fragment is started; they close this screen and show a timeout
 * snack bar.
 */
package at.talrerix.ts.features.account

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.data.models.ui.snackbar.SnackBarModel
import at.talrerix.ts.data.models.ui.snackbar.SnackBarType
import at.talrerix.ts.features.deviceTickets.DeviceTickets
import at.talrerix.ts.features.elvaTia.ElvaTiaFragmentDirections
import at.talrerix.ts.views.custom.web.interactors.WebViewJsInterface.WebCallbackKey
import at.talrerix.ts.views.custom.web.webData.PdfTicketDownloadWebData
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WebToolbarPageBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import labels.LabelStore
import logging.AppLogger
import cart.CartItemCountHolder
import app.ui.BrowserUtils
import app.ui.LoadingDialog
import app.ui.SnackBarManager
import app.ui.TicketPdfOpener

@AndroidEntryPoint
class WebSettingsFragment : HiltWebSettingsFragment(R.layout.web_toolbar_page) {
	
	val viewModel: WebSettingViewModel by viewModels()
	private val navArgs by navArgs<WebSettingsFragmentArgs>()
	
	@Inject lateinit var snackBarManager: SnackBarManager
	@Inject lateinit var labels: LabelStore
	
	lateinit var binding: WebToolbarPageBinding
	
	/**
	 * Set only by the SHOW_BACK_BUTTON callback and never cleared, so from then on back presses go
	 * to the page whenever web back is enabled.
	 */
	private var backButtonShown = false
	
	/**
	 * Kept so onDestroyView can dismiss it; each onViewCreated creates a new dialog.
	 */
	private var loadingDialog: LoadingDialog? = null
 
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Tied to the fragment's lifecycle, so it intercepts back only while the fragment is
		// started, and it always consumes the press.
		requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				handleBackPressed()
			}
		})
	 
		// Started in onCreate on the fragment's lifecycleScope, not the view's, so one collector
		// serves the fragment across view recreations.
		observeSessionTimeoutEvent()
	}
 
	override fun onDestroyView() {
		loadingDialog?.dismiss()
		loadingDialog = null
		viewModel.resetLoading()
		// Runs before super.onDestroyView, while binding still refers to the view being torn down.
		BrowserUtils.detachWebView(binding.webView, binding.root)
		super.onDestroyView()
	}
 
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		binding = WebToolbarPageBinding.bind(view)
		val loadingDialog = LoadingDialog(activity).also { this.loadingDialog = it }
		
		with(binding) {
			toolbar.setCustomBackButtonAction { handleBackPressed() }
			webView.init(titleChanged = { title ->
				try {
					toolbar.setTitleText(title)
				} catch (exception: Exception) {
					AppLogger.error(exception)
					toolbar.setTitleText("")
				}
			})
			webView.webCallback.observe(viewLifecycleOwner) { callback ->
				handleWebCallback(callback.key, callback.data)
			}
			webView.loadUrl(navArgs.url)
			
			// Only the personal details and customer permissions pages get the back-and-save
			// description; any other URL keeps the toolbar's default.
			when (navArgs.url) {
				TicketShopUrl(requireContext()).personalDetailsUrl        -> {
					toolbar.setBackButtonContentDescription(labels.translate("navigation.backAndSaveButton.altText"))
				}
				TicketShopUrl(requireContext()).customerPermissionsUrl    -> {
					toolbar.setBackButtonContentDescription(labels.translate("navigation.backAndSaveButton.altText"))
				}
			}
			
			viewModel.state.observe(viewLifecycleOwner) { resource ->
				when (resource) {
					is Response.Loading -> loadingDialog.show()
					is Response.Success -> {
						// A success is followed by a logout snack bar and leaving this screen;
						// loading and other states only affect the dialog.
						loadingDialog.dismiss()
						snackBarManager.enqueue(
							SnackBarModel(SnackBarType.LOGOUT, hideOnSwipe = true),
							requireActivity() as MainActivity
						)
						navigateUp()
					}
					else -> {}
				}
			}
		}
	}
	
	private fun navigateUp() {
		findNavController().navigateUp()
	}
	
	/**
	 * The null callback discards whatever the script returns.
	 */
	private fun notifyWebBackPressed() = binding.webView.evaluateJavascript("window.mobile.onBackButtonPressed()", null)
	
	private fun handleBackPressed() {
		// Navigate in the WebView only if the back button is already active on the web part
		if (CartItemCountHolder.isWebBackEnabled() && backButtonShown) notifyWebBackPressed() else navigateUp()
	}
	
	private fun handleWebCallback(webCallbackKey: WebCallbackKey?, data: Any?) {
		when (webCallbackKey) {
			WebCallbackKey.SHOW_BACK_BUTTON -> backButtonShown = true

			WebCallbackKey.HOME -> {
				navigateUp()
				val message = data as? String
				// The timeout snack bar appears only when the data is exactly this string; any
				// other data just navigates up.
				if (!message.isNullOrEmpty() && message == "SESSION_TIMEOUT") {
					showSessionTimeoutSnackBar()
				}
			}

			WebCallbackKey.TERMINATE_SESSION -> viewModel.terminateSession()
			// An Int id is passed on to cancelKkmsWork; data of any other type is ignored.
			WebCallbackKey.DOWNLOAD_DC -> {
				(data as? Int)?.let { kkmsId -> viewModel.cancelKkmsWork(kkmsId) }
			}

			WebCallbackKey.DOWNLOAD_DC_V2 -> {
				val orderPartNumber = (data as? String)
				if (orderPartNumber != null) {
					viewModel.downloadDiscountCard(orderPartNumber)
				}
			}

			// SHOW_DC and SHOW_DC_V2 open the same self action and differ only in payload: an Int
			// goes in as selectedCardKkmsId, a String as selectedOrderPartId.
			WebCallbackKey.SHOW_DC -> {
				(data as? Int)?.let {
					val action = ElvaTiaFragmentDirections.actionElvaTiaFragmentSelf(null, null, selectedCardKkmsId = it)
					findNavController().navigate(action)
				}
			}

			WebCallbackKey.SHOW_DC_V2 -> {
				val orderPartNumber = (data as? String)
				if (orderPartNumber != null) {
					val action = ElvaTiaFragmentDirections.actionElvaTiaFragmentSelf(null, null, selectedOrderPartId = orderPartNumber)
					findNavController().navigate(action)
				}
			}

			WebCallbackKey.DOWNLOAD_PDF -> {
				(data as? PdfTicketDownloadWebData)?.let {
					TicketPdfOpener.openPdfTicket(requireContext(), it)
				}
			}

			WebCallbackKey.EXTERNAL_LINK -> {
				val externalLink = data as? String
				if (externalLink != null) {
					BrowserUtils.openUrl(activity, externalLink)
				}
			}

			WebCallbackKey.SHOW_TICKET -> {
				val ticket = data as? String
				showTicket(ticket)
			}
			
			else                            -> AppLogger.debug("Web callback: ${webCallbackKey?.name}")
		}
	}
	
	private fun observeSessionTimeoutEvent() {
		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				CartItemCountHolder.sessionTimeoutEvents().collect {
					AppLogger.info("Session timeout event received")
					val currentDestination = findNavController().currentDestination
					// The chain stops at takeIf when another destination is current, so a timeout
					// seen while a different screen is on top does nothing here; otherwise it
					// navigates up and then shows the snack bar.
					currentDestination
						?.takeIf { it.id == R.id.web_settings_fragment_dest }
						?.also { navigateUp() }
						?.also { showSessionTimeoutSnackBar() }
				}
			}
		}
	}
	
	private fun showTicket(ticketId: String?) {
		// Null or empty ids are dropped without navigating.
		if (!ticketId.isNullOrEmpty()) {
			findNavController().navigate(DeviceTickets.openTicket(ticketId))
		}
	}

	private fun showSessionTimeoutSnackBar() {
		val activity = activity
		// The snack bar manager needs a MainActivity, so nothing is shown when the fragment is
		// detached or hosted elsewhere.
		if (activity is MainActivity) {
			snackBarManager.enqueue(
				SnackBarModel(SnackBarType.SESSION_TIMEOUT, hideOnSwipe = true),
				activity
			)
		}
	}
}
