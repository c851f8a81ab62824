/*
 * Runs the login screen. A web view loads the OpenID Connect authorization page, or a
 * password-update page if one is passed in, and every URL it reports goes through
 * handleRedirectUrl. When that URL carries the app's redirect scheme and a code, the view model
 * logs in. Its loginResult then drives a loading dialog and leads to either the error path or
 * onLoginSuccess. On success the screen pops itself, routes to a target chosen from the navigation
 * args and redirectUri, and may open the terms or newsletter dialogs.
 */
package at.talrerix.ts.features.login

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.config.AppLanguage
import app.config.FlavorConfig
import app.ui.LoadingDialog
import app.ui.SnackBarManager
import app.ui.BrowserUtils.detachWebView
import android.webkit.URLUtil.isValidUrl
import app.ui.binding.WebViewBinding4
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.data.models.ui.snackbar.SnackBarModel
import at.talrerix.ts.data.models.ui.snackbar.SnackBarType
import at.talrerix.ts.data.models.user.InitUserDataResponse
import at.talrerix.ts.features.account.AccountFragmentDirections
import at.talrerix.ts.features.web.WebFragmentDirections
import errors.ErrorHandler
import prefs.SharedPrefs
import session.SessionStage
import javax.inject.Inject

@Suppress("TooManyFunctions")
class LoginFragment : LoginFragmentBase(R.layout.web_view) {

    @Inject
    lateinit var sharedPref: SharedPrefs

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var snackBarManager: SnackBarManager

    private lateinit var binding: WebViewBinding4

    private val viewModel: LoginViewModel by viewModels()
    private val args: LoginFragmentArgs by navArgs()

    /**
     * Starts as the navigation arg and is read later by routeAfterLogin. Registration or a
     * credential reset sets it to null, so no web target opens after that login.
     */
    private var redirectUri: String? = null

    private var loadingDialog: LoadingDialog? = null

    private val sessionStore: SessionStage
        get() = sharedPref.sessionStage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = WebViewBinding4.bind(view)

        val webview = binding.webView
        // Also kept in a field so onDestroyView can dismiss it if the view is torn down while it
        // is showing.
        val loadingDialog = LoadingDialog(activity).also { this.loadingDialog = it }
        redirectUri = args.redirectUri

        binding.toolbar.setCloseButtonAction { dismissLogin() }

        webview.calledUrlLiveData.observe(viewLifecycleOwner) {
            handleRedirectUrl(it)
        }

        // Loading hides the web view behind the dialog, and both Success and Failure dismiss the
        // dialog before doing anything else.
        viewModel.loginResult.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Loading -> {
                    loadingDialog.show()
                    binding.webView.visibility = View.GONE
                }
                is Response.Success -> onLoginSuccess(
                    loadingDialog,
                    response.value
                )
                is Response.Failure -> showLoginError(loadingDialog, response.throwable)
            }
        }

        // A password-update URL, when given, is loaded instead of the login page, and its
        // redirects still pass through handleRedirectUrl.
        webview.loadUrl(args.updatePasswordUrl ?: buildLoginUrl())
    }

    private fun handleRedirectUrl(url: String?) {
        val redirectUrl = url ?: return

        val uri = Uri.parse(redirectUrl)
        // The auth server redirects back to the app scheme with an authorization code
        uri.getQueryParameter("code")?.let {
            if (redirectUrl.startsWith(FlavorConfig.keycloakScheme, ignoreCase = true)) {
                viewModel.login(it)
                return
            }
        }

        // The login screen is popped before the registration page is pushed, so registration takes
        // its place.
        if (uri.getQueryParameter("cmd") == "customerRegistration") {
            findNavController().popBackStack()
            val registerAction = WebFragmentDirections.toWebFragment(
                TicketShopUrl(requireContext()).registrationUrl
            )
            findNavController().navigate(registerAction)
            redirectUri = null
        }

        // Only the last path segment is compared, so any path ending in reset-credentials clears
        // the target.
        if (uri.lastPathSegment == "reset-credentials") {
            redirectUri = null
        }
    }

    private fun dismissLogin() {
        requireActivity().intent?.putExtra("show_login", false)
        findNavController().popBackStack()
    }

    /**
     * authBaseUrl is joined with no separator, so it must end with "/". redirect_uri is the same
     * scheme that handleRedirectUrl tests for, which is how a code gets back to login().
     */
    private fun buildLoginUrl(): String {
        return (
            "${sessionStore.authBaseUrl}auth/realms/customer" +
                "/protocol/openid-connect/auth" +
                "?client_id=${FlavorConfig.appKey}" +
                "&redirect_uri=${FlavorConfig.keycloakScheme}" +
                "&scope=openid offline_access" +
                "&kc_locale=${AppLanguage.getLanguageCode()}" +
                "&response_mode=query&response_type=code"
            )
    }

    private fun routeAfterLogin() {
        // This flag takes precedence over everything below and needs no redirectUri.
        if (args.redirectToAddKlimaticket) {
            val activity = requireActivity()
            val activityBinding = (activity as MainActivity)
            activityBinding.bottomNavigationView.selectedItemId = R.id.navigation_account
            findNavController().navigate(
                AccountFragmentDirections.actionToAddKlimaticketFragment()
            )
            return
        }

        // Otherwise routing needs a non-null redirectUri that isValidUrl accepts.
        // redirectToAccount then picks the account tab's settings screen over a plain web screen.
        val targetUrl = redirectUri
        if (targetUrl == null || !isValidUrl(targetUrl)) return

        if (args.redirectToAccount) {
            val activity = requireActivity()
            val activityBinding = (activity as MainActivity)
            activityBinding.bottomNavigationView.selectedItemId = R.id.navigation_account
            findNavController().navigate(AccountFragmentDirections.actionToWebSettingsFragment(targetUrl))
        } else {
            val webAction = WebFragmentDirections.toWebFragment(targetUrl, webData = args.webData)
            findNavController().navigate(webAction)
        }
    }

    private fun showLoginError(loadingDialog: LoadingDialog, throwable: Throwable) {
        loadingDialog.dismiss()
        // The callback pops this screen, so the error flow can leave login.
        errorHandler.handleError(requireActivity(), throwable) {
            findNavController().popBackStack()
        }
    }

    /**
     * dismissLogin pops login before routeAfterLogin pushes the target, so the target does not
     * land on top of the login screen.
     */
    private fun onLoginSuccess(loadingDialog: LoadingDialog, userDataResponse: InitUserDataResponse) {
        loadingDialog.dismiss()
        showLoginSnackBar()
        dismissLogin()
        routeAfterLogin()
        applyUserFlags(userDataResponse)
    }

    private fun showLoginSnackBar() {
        val model = SnackBarModel(
            snackBarType = SnackBarType.LOGIN,
            autoHide = true
        )
        snackBarManager.enqueue(model, requireActivity() as MainActivity)
    }

    /**
     * Null flags count as false. If both are set, only showTermsDialog runs and it receives the
     * newsletter flag.
     */
    private fun applyUserFlags(userDataResponse: InitUserDataResponse) {
        val showTermsAndConditions = userDataResponse.showTermsAndConditions == true
        val showNewsletterDisclaimer = userDataResponse.showPersonalNewsletterDisclaimer == true

        when {
            showTermsAndConditions -> (activity as? MainActivity)?.showTermsDialog(showNewsletterDisclaimer)
            showNewsletterDisclaimer -> (activity as? MainActivity)?.showNewsletterDialog()
        }
    }

    /**
     * Dismisses and drops the dialog, then detaches the web view from the root, all before
     * super.onDestroyView.
     */
    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        detachWebView(binding.webView, binding.root)
        super.onDestroyView()
    }
}
