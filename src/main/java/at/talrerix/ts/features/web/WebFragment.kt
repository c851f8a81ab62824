/*
 * Hosts a web view that loads the navigation argument URL and turns each callback from the page's
 * JavaScript into native work: navigating, calling the view model, opening PDFs, links or calendar
 * entries, or changing toolbar state. handleWebCallback is the single entry point, and it sends
 * each callback to one handler chosen by its key. The callbacks SHOW_BACK_BUTTON and
 * WEB_NAVIGATION update shared fields that the system back callback in onCreate reads later, so
 * the page decides whether back closes the screen or is passed back to it. onCreate also starts
 * the session-timeout observer, and onViewCreated binds the views before any callback can reach
 * the toolbar.
 */
package at.talrerix.ts.features.web

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.config.GsonProvider
import app.ui.BrowserUtils
import app.ui.addToCalendar
import app.ui.SnackBarManager
import app.ui.TicketPdfOpener
import app.ui.binding.WebToolbarBinding
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.models.apiModels.orderitem.CalendarInformation
import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionApiModel
import at.talrerix.ts.data.models.ui.snackbar.SnackBarModel
import at.talrerix.ts.data.models.ui.snackbar.SnackBarType
import at.talrerix.ts.features.deviceTickets.DeviceTickets
import at.talrerix.ts.features.elvaTia.ElvaTiaFragmentDirections
import at.talrerix.ts.features.himDetail.HimDetailBottomSheetDirections
import at.talrerix.ts.features.login.LoginFragmentDirections
import at.talrerix.ts.features.stripsScreen.StripScreenFragmentDirections
import at.talrerix.ts.views.custom.himinfo.HimInfoDetails
import at.talrerix.ts.views.custom.web.interactors.WebViewJsInterface
import at.talrerix.ts.views.custom.web.webData.LoginCallbackData
import at.talrerix.ts.views.custom.web.webData.PdfTicketDownloadWebData
import at.talrerix.ts.views.custom.web.webData.WebDestination
import kotlinx.coroutines.launch
import cart.CartItemCountHolder
import logging.AppLogger
import labels.LabelStore

class WebFragment : WebFragmentBase(ResourceIds2.selectionWebView) {

    private val viewModel by viewModels<WebViewModel>()
    private val args by navArgs<WebFragmentArgs>()
    /**
     * Set only from a Boolean SHOW_BACK_BUTTON payload; when it is false and no back button is
     * pending, the system back press does nothing at all.
     */
    private var webHandlesBack = false
    /**
     * Last destination reported by WEB_NAVIGATION; POST_CHECKOUT makes system back always close
     * the screen.
     */
    private var webDestination: WebDestination? = null
    /**
     * Starts true, so back closes the screen until the page reports a Boolean; it becomes true
     * again when SHOW_BACK_BUTTON arrives with null data.
     */
    private var isBackButtonPending = true

    /**
     * Both lateinit fields must be assigned before a session timeout or calendar callback arrives,
     * or access throws UninitializedPropertyAccessException.
     */
    lateinit var snackBarManager: SnackBarManager
    lateinit var labels: LabelStore
    /**
     * Assigned in onViewCreated; every handler that touches the toolbar or web view relies on that
     * having run.
     */
    private lateinit var binding: WebToolbarBinding

    /**
     * Pops the screen for any payload, but shows the snack bar only when the payload is exactly
     * "SESSION_TIMEOUT".
     */
    private fun handleHome(dataString: String?) {
        closeWebViewFragment()
        if (!dataString.isNullOrEmpty() && dataString == "SESSION_TIMEOUT") {
            showSessionTimeoutSnackBar()
        }
    }

    private fun handleDownloadTicket(dataString: String?) {
        if (!dataString.isNullOrEmpty()) {
            viewModel.scheduleOrderPart(dataString)
        }
    }

    private fun handleShowTicket(dataString: String?) {
        if (!dataString.isNullOrEmpty()) {
            findNavController().navigate(DeviceTickets.openTicket(dataString))
        }
    }

    /**
     * A null payload resets the state to pending and hides the icon, and a Boolean applies it; any
     * other type leaves all state unchanged. For example, true sets pending to false, shows the
     * icon and sets webHandlesBack, so system back then calls the page.
     */
    private fun handleShowBackButton(webCallback: WebViewJsInterface.WebCallback<*>) {
        val data = webCallback.data
        if (data == null) {
            isBackButtonPending = true
            updateBackButton(false)
        } else if (webCallback.data is Boolean) {
            val showBackButton = webCallback.data as Boolean
            isBackButtonPending = false
            updateBackButton(showBackButton)
            webHandlesBack = showBackButton
        }
    }

    private fun handleUndo(dataString: String?) {
        if (!dataString.isNullOrEmpty()) {
            viewModel.removeInfocardsAndDeviceTickets(dataString)
        }
    }

    private fun handleCancellation(dataString: String?) {
        if (!dataString.isNullOrEmpty()) {
            viewModel.updateInfocardFromBackend(dataString, true)
        }
    }

    private fun handleAcquisitionChanged(dataString: String?) {
        if (!dataString.isNullOrEmpty()) {
            viewModel.updateInfocardFromBackend(dataString, false)
        }
    }

    /**
     * A payload of another type is silently ignored.
     */
    private fun handleDownloadPdf(webCallback: WebViewJsInterface.WebCallback<*>) {
        (webCallback.data as? PdfTicketDownloadWebData)?.let { data ->
            TicketPdfOpener.openPdfTicket(requireContext(), data)
        }
    }

    /**
     * Only the first connection is used, and nothing happens unless both it and the link are
     * non-null.
     */
    private fun handleCreateCalendarEntry(webCallback: WebViewJsInterface.WebCallback<*>) {
        (webCallback.data as? CalendarInformation)?.let { calendarInformation ->
            val connection = calendarInformation.connections?.firstOrNull()
            val link = calendarInformation.link
            if (connection != null && link != null) {
                addToCalendar(labels, requireContext(), connection, link)
            }
        }
    }

    private fun handleExternalLink(dataString: String?) {
        if (!dataString.isNullOrEmpty()) {
            BrowserUtils.openUrl(activity, dataString)
        }
    }

    /**
     * The web screen is popped before login is pushed, so login takes its place; a missing or
     * wrongly typed payload still opens login, with both arguments null.
     */
    private fun handleLogin(webCallback: WebViewJsInterface.WebCallback<*>) {
        closeWebViewFragment()
        openLoginScreen(webCallback.data as? LoginCallbackData)
    }

    private fun handleCreateSearchEntry(webCallback: WebViewJsInterface.WebCallback<*>) {
        (webCallback.data as? TravelActionApiModel)?.let {
            viewModel.saveSearchEntry(it)
        }
    }

    private fun handleShowHimDetails(webCallback: WebViewJsInterface.WebCallback<*>) {

        (webCallback.data as? HimInfoDetails)?.let {
            // The details are passed to the bottom sheet as a JSON string argument.
            val action = HimDetailBottomSheetDirections.actionHimDetailBottomSheet(GsonProvider.gson.toJson(it))
            findNavController().navigate(action)
        }
    }

    private fun handleShowDc(webCallback: WebViewJsInterface.WebCallback<*>) {
        // Expects an Int payload; any other type, including a numeric string, is ignored.
        val recognizeIndexData = webCallback.data as? Int

        recognizeIndexData?.let { recognizeIndex ->
            val action = ElvaTiaFragmentDirections.actionElvaTiaFragmentSelf(null, null, selectedCardKkmsId = recognizeIndex)
            findNavController().navigate(action)
        }
    }

    private fun handleDownloadDcV2(dataString: String?) {

        // Only null is filtered here, so an empty string still reaches the view model.
        dataString?.let { recognizeIndexV2 ->
            viewModel.downloadDiscountCard(recognizeIndexV2)
        }
    }

    private fun handleShowDcV2(dataString: String?) {

        // As with the download handler, an empty string is not filtered out and is passed as
        // selectedOrderPartId.
        dataString?.let { recognizeIndexV2 ->
            val action = ElvaTiaFragmentDirections.actionElvaTiaFragmentSelf(null, null, selectedOrderPartId = recognizeIndexV2)
            findNavController().navigate(action)
        }
    }

    private fun handleShowStripScreen(orderPartId: String?) {

        if (!orderPartId.isNullOrEmpty()) {
            // Popping first makes the strip screen replace this screen on the back stack.
            closeWebViewFragment()
            findNavController().navigate(StripScreenFragmentDirections.toDirections(orderPartId))
        }
    }

    private fun handleWebNavigation(webCallback: WebViewJsInterface.WebCallback<*>) {
        (webCallback.data as? WebDestination)?.let {
            // Only stored; the back callback in onCreate reads it on the next back press.
            webDestination = it
        }
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            // The toolbar back button always forwards to the page, unlike system back, which
            // checks the pending and destination state first.
            setCustomBackButtonAction {
                callOnBackPressedWebFunction()
            }
            setCloseButtonAction {
                closeWebViewFragment()
            }
        }
    }

    private fun showSessionTimeoutSnackBar() {
        (activity as? MainActivity)?.let { activity ->
            snackBarManager.enqueue(
                SnackBarModel(
                    snackBarType = SnackBarType.SESSION_TIMEOUT,
                    hideOnSwipe = true,
                    hideOnAction = true
                ),
                activity
            )
        }
    }

    private fun updateBackButton(showBackButton: Boolean) {
        when (showBackButton) {
            true -> binding.toolbar.setBackNavigationIcon()
            false -> binding.toolbar.clearNavigationIcon()
        }
    }

    private fun callOnBackPressedWebFunction() {
        // Fire-and-forget: the null callback discards the script's result, and the page decides
        // what back means.
        binding.webView.evaluateJavascript("window.mobile.onBackButtonPressed()", null)
    }

    private fun closeWebViewFragment() {
        findNavController().popBackStack()
    }

    private fun handleWebCallback(webCallback: WebViewJsInterface.WebCallback<*>) {
        // Null for any non-String payload, so string handlers treat wrongly typed data like absent
        // data.
        val dataString = webCallback.data as? String

        when (webCallback.key) {
            WebViewJsInterface.WebCallbackKey.HOME -> handleHome(dataString)
            WebViewJsInterface.WebCallbackKey.DOWNLOAD_TICKET -> handleDownloadTicket(dataString)
            WebViewJsInterface.WebCallbackKey.SHOW_TICKET -> handleShowTicket(dataString)
            WebViewJsInterface.WebCallbackKey.SHOW_BACK_BUTTON -> handleShowBackButton(webCallback)
            WebViewJsInterface.WebCallbackKey.UNDO -> handleUndo(dataString)
            WebViewJsInterface.WebCallbackKey.CANCELLATION -> handleCancellation(dataString)
            WebViewJsInterface.WebCallbackKey.ACQUISITION_CHANGED -> handleAcquisitionChanged(dataString)
            WebViewJsInterface.WebCallbackKey.DOWNLOAD_PDF -> handleDownloadPdf(webCallback)
            WebViewJsInterface.WebCallbackKey.CREATE_CALENDAR_ENTRY -> handleCreateCalendarEntry(webCallback)
            WebViewJsInterface.WebCallbackKey.EXTERNAL_LINK -> handleExternalLink(dataString)
            WebViewJsInterface.WebCallbackKey.LOGIN -> handleLogin(webCallback)
            WebViewJsInterface.WebCallbackKey.CREATE_SEARCH_ENTRY -> handleCreateSearchEntry(webCallback)
            WebViewJsInterface.WebCallbackKey.SHOW_HIM_DETAILS -> handleShowHimDetails(webCallback)
            WebViewJsInterface.WebCallbackKey.SHOW_DC -> handleShowDc(webCallback)
            WebViewJsInterface.WebCallbackKey.DOWNLOAD_DC_V2 -> handleDownloadDcV2(dataString)
            WebViewJsInterface.WebCallbackKey.SHOW_DC_V2 -> handleShowDcV2(dataString)
            WebViewJsInterface.WebCallbackKey.SHOW_STRIP_SCREEN -> handleShowStripScreen(dataString)
            WebViewJsInterface.WebCallbackKey.WEB_NAVIGATION -> handleWebNavigation(webCallback)
            else -> AppLogger.i("Unhandled Web callback: ${webCallback.key?.name}")
        }
    }

    private fun openLoginScreen(loginCallbackData: LoginCallbackData?) {
        val redirectUrl = loginCallbackData?.redirectUrl
        // The web data travels to login as a JSON string; both arguments are null when no callback
        // data was given.
        val webData = loginCallbackData?.webData?.let { GsonProvider.gson.toJson(it) }
        val action = LoginFragmentDirections.webAction(
            redirectUri = redirectUrl,
            webData = webData
        )
        findNavController().navigate(action)
    }

    private fun observeSessionTimeoutEvent() {
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the fragment stops and starts again when it
            // is back to STARTED, so events that arrive while it is stopped are not handled here.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                CartItemCountHolder.sessionTimeouts().collect {
                    AppLogger.debug("Session timeout event received")
                    // Only react while this screen is the current navigation destination
                    if (findNavController().currentDestination?.id == ResourceIds.webFragment) {
                        closeWebViewFragment()
                        showSessionTimeoutSnackBar()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle and always enabled, so while the fragment is active
        // it takes every system back press.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Trace: pending true, or destination POST_CHECKOUT, closes the screen;
                    // otherwise webHandlesBack true calls the page, and false swallows the press.
                    when (isBackButtonPending || webDestination == WebDestination.POST_CHECKOUT) {
                        true -> closeWebViewFragment()
                        false -> if (webHandlesBack) {
                            callOnBackPressedWebFunction()
                        }
                    }
                }
            }
        )
        // Registered in onCreate rather than onViewCreated, so it is launched once per fragment
        // instance.
        observeSessionTimeoutEvent()
    }

    override fun onDestroyView() {
        // Detaches the web view from its parent before the view hierarchy is torn down.
        BrowserUtils.detachWebView(binding.webView, binding.root)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WebToolbarBinding.bind(view)
        setupToolbar()

        binding.run {
            // The title lambda receives the binding through run's receiver and updates the toolbar
            // whenever the page reports a title.
            webView.init(args.webData, fromNativeShoppingCart = args.fromNativeShoppingCart) { title ->
                updateToolbarTitle(this, title)
            }
            // Observed with the view lifecycle, so callbacks stop when the view is destroyed, even
            // if the fragment stays alive.
            webView.webCallback.observe(viewLifecycleOwner) {
                handleWebCallback(it)
            }
            // Loaded last, after init and the observer, so no early callback from the page is
            // missed.
            webView.loadUrl(args.url)
        }
    }

    private fun updateToolbarTitle(binding: WebToolbarBinding, title: String) {
        // Any exception from setting the title is logged, and the title falls back to empty
        // instead of crashing.
        try {
            binding.toolbar.setTitleText(title)
        } catch (ex: Exception) {
            AppLogger.d(ex)
            binding.toolbar.setTitleText("")
        }
    }
}
