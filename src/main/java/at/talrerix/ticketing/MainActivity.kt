/*
 * MainActivity hosts the app's single navigation graph behind a bottom navigation bar and reacts
 * to app-wide state from CartItemCountHolder, the network monitor and MainViewModel. onCreate
 * first refreshes labels, then builds the layout, wires insets and navigation, starts the flow
 * collectors and LiveData observers, configures App Center distribution, and handles launch extras
 * and deep links; onNewIntent sends later deep links through the same handler. Each destination
 * change decides the fullscreen padding, status bar look, nav bar visibility, screen brightness
 * and whether view-model state is reset. View-model results for activation, email change and
 * punching drive one shared loading dialog, the error handler and further navigation. The inset
 * listener writes systemBarInsets and destination changes read it, while brightnessBoosted pairs
 * each boost with its later reset.
 */
package at.talrerix.ticketing

import app.support.isTalkBackActive
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import appcenter.AppCenterSetup
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.data.models.ui.snackbar.SnackBarModel
import at.talrerix.ts.data.models.ui.snackbar.SnackBarType
import at.talrerix.ts.features.account.AccountFragmentDirections
import at.talrerix.ts.features.deviceTickets.DeviceTickets
import at.talrerix.ts.features.elvaTia.ElvaTiaFragmentDirections
import at.talrerix.ts.features.login.LoginFragmentDirections
import at.talrerix.ts.features.smartJourney.SjSdkManager
import at.talrerix.ts.features.support.SupportSheetDirections
import at.talrerix.ts.features.web.WebFragmentDirections
import at.talrerix.ts.views.custom.web.TsWebViewClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.distribute.Distribute
import com.microsoft.appcenter.distribute.UpdateTrack
import app.config.AppConfig
import app.config.AppLanguage
import app.config.GsonProvider
import app.config.buildUserAgent
import app.ui.binding.MainBinding
import deeplink.DeeplinkCommand
import deeplink.DeeplinkCommandType
import deeplink.DeeplinkHandler
import app.newsletter.NewsletterDialogFragment
import app.newsletter.TermsAndConditionsDialog
import errors.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import labels.LabelDownloader
import labels.LabelStore
import logging.AppLogger
import navbar.NavBarManager
import prefs.SharedPrefs
import cart.CartItemCountHolder
import app.ui.MessageDialog as InfoDialog
import app.ui.LoadingDialog
import app.ui.Navigator as NetworkStateLiveData
import app.ui.SnackBarManager
import app.ui.SwipeGestureListener
import app.ui.removeWebView

class MainActivity : BaseActivity() {
    /**
     * Created lazily on first access and kept across configuration changes by the activity's
     * ViewModelStore, so results posted during a rotation still reach the new observers.
     */
    val viewModel: MainViewModel by viewModels()
    private lateinit var binding: MainBinding
    lateinit var navController: NavController
    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var bottomNavigationView: BottomNavigationView
    lateinit var navBarManager: NavBarManager
    /**
     * Holds only the most recent dialog from showLoading, because each call replaces the
     * reference; every result observer dismisses whatever it points to.
     */
    private var loadingDialog: LoadingDialog? = null
    lateinit var labelsDownloader: LabelDownloader
    lateinit var labels: LabelStore
    /**
     * Last system-bar insets seen by applyWindowInsets; it stays Insets.NONE, all zeros, until the
     * first inset pass, so an earlier fullscreen destination gets zero padding.
     */
    private var systemBarInsets: Insets = Insets.NONE
    lateinit var errorHandler: ErrorHandler
    lateinit var snackBarManager: SnackBarManager
    lateinit var sharedPref: SharedPrefs
    lateinit var sjSdkManager: SjSdkManager
    lateinit var networkStateLiveData: NetworkStateLiveData
    lateinit var deeplinkHandler: DeeplinkHandler

    /**
     * True only while this window overrides brightness, so resetScreenBrightness restores system
     * control only after a boost, and a repeated boost does not re-read the setting.
     */
    private var brightnessBoosted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.info("onCreate")

        // Runs before the layout and navigation are built, so the TalkBack toast in
        // setupNavigation and later dialogs translate in the current language.
        updateLabels()
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWindowInsets()
        // Must precede the observers and intent handling below, which read the lateinit
        // navController and bottomNavigationView.
        setupNavigation()

        observeApplicationState()

        binding.actionButton.setOnClickListener { showHomeTab(it) }

        networkStateLiveData.observe(this) { handleNetworkState(it) }

        observeLogout()
        observeAsyncResult()
        observePunchResult()
        checkAppUpdate()
        handleIntentExtras()

        handleDeeplink(intent)

        // In debug mode, non-production builds also allow remote WebView debugging, and any
        // debug-mode build warms up a web view.
        if (CartItemCountHolder.isDebugMode()) {
            if (!AppConfig.isProductionBuild()) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

            preloadWebView()
        }
    }

    /**
     * Deep links reaching an already running instance use the same handler; getIntent is not
     * replaced here, so handleIntentExtras and checkAppUpdate keep seeing the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleDeeplink(intent)
    }

    override fun onStart() {
        super.onStart()
        // The cart badge shows the back end's count each time the app comes to the front online.
        if (networkStateLiveData.isConnected()) viewModel.getShoppingCartCount()

        val isLoggedIn = CartItemCountHolder.isLoggedIn.value

        // The SDK token is refreshed only when all three hold: the user is logged in, the SDK is
        // initialized, and it is not yet authorized.
        if (isLoggedIn && sjSdkManager.isInitialized() && !sjSdkManager.isAuthorized()) {
            sjSdkManager.updateToken(false)
        }
    }

    private fun setupWindowInsets() {

        // The listener replaces the root view's default inset handling, so padding comes only from
        // applyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
    }

    /**
     * The root gets side and bottom padding but no top padding, so content draws under the status
     * bar, while the offline banner is pushed below it. For example, insets (0, 63, 0, 126) give
     * the root a bottom padding of 126 and the banner a top padding of 63. Returning CONSUMED
     * keeps these insets from reaching child views.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        systemBarInsets = insets

        // Apply padding to the root view
        view.updatePadding(
            left = insets.left,
            right = insets.right,
            bottom = insets.bottom,
            top = 0
        )

        binding.offlineTextview.updatePadding(top = systemBarInsets.top)

        return WindowInsetsCompat.CONSUMED
    }

    private fun setupNavigation() {
        // The as cast throws if the container is missing or holds another fragment type.
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        navController = fragment.navController
        bottomNavigationView = binding.bottomNavigation
        navBarManager = NavBarManager(this, binding)
        // Keeps the selected tab and the current destination in sync in both directions.
        bottomNavigationView.setupWithNavController(navController)

        navController.addOnDestinationChangedListener { _, navDestination, bundle ->
            onDestinationChanged(navController, navDestination, bundle)
        }

        // Only the presence of the extra matters, not its value. The account tab is selected
        // first, so the language screen opens on that tab's stack. Any failure is logged, so
        // launch continues.
        if (intent.hasExtra("go_to_language_settings")) {
            @Suppress("TooGenericExceptionCaught")
            try {
                bottomNavigationView.selectedItemId = R.id.navigation_account

                fragment.navController.navigate(
                    AccountFragmentDirections.actionToLanguageFragment()
                )
            } catch (exception: Exception) {
                AppLogger.logException(exception)
            }

            if (isTalkBackActive()) {
                Toast.makeText(
                    this,
                    labels.translate("settings.languagesettings.settingschanged.altText"),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun onDestinationChanged(
        @Suppress("unused") navController: NavController,
        navDestination: NavDestination,
        bundle: Bundle?
    ) {
        // Layout the content of main_activity in a fullscreen manner
        if (navDestination.id == R.id.fullscreenFragment) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            binding.root.updatePadding(
                left = systemBarInsets.left,
                right = systemBarInsets.right,
                bottom = systemBarInsets.bottom,
                top = 0
            )
            binding.offlineTextview.updatePadding(top = systemBarInsets.top)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            binding.root.updatePadding(left = 0, right = 0, bottom = 0, top = 0)
            binding.offlineTextview.updatePadding(top = 0)
        }

        // Runs after the decor change, so the status bar colors match the layout just chosen.
        setStatusBarAppearance()

        // Hide or show the bottom navigation
        if (bundle?.getBoolean("HideBottomNavigation", false) == true) {
            navBarManager.hideNavBar()
        } else {
            navBarManager.showNavBar()
            navBarManager.updateSjButton()
        }

        if (bundle?.getBoolean("maximizeScreenBrightness", false) == true) {
            maximizeScreenBrightness()
        } else {
            resetScreenBrightness()
        }

        // Entering any of these screens clears the view-model results, which is why the result
        // observers receive null.
        if (navDestination.id in listOf(
                R.id.fullscreenFragment, R.id.loginFragment, R.id.registrationFragment,
                R.id.passwordResetFragment, R.id.accountVerificationFragment
            )) {
            viewModel.resetState()
        }
    }

    /**
     * Sets the color of the status bar content.
     *
     * setStatusBarContentColor(true) == black
     */
    private fun setStatusBarContentColor(blackStatusBarContent: Boolean) {
        // isAppearanceLightStatusBars set to true draws dark icons, meant for a light background.
        val insetsController = WindowInsetsControllerCompat(window, binding.root)
        insetsController.isAppearanceLightStatusBars = blackStatusBarContent
    }

    /**
     * The message label receives the new address as its argument; the positive button leads to the
     * login web screen.
     */
    private fun showConfirmEmailDialog(newEmail: String) {
        InfoDialog.Builder(
            context = this,
            dialogType = InfoDialog.DialogType.INFO,
            title = labels.translate("settings.accountSettings.confirmEmail.infobubble.title"),
            message = labels.translate("settings.accountSettings.confirmEmail.infobubble.text", newEmail),
            negativeButtonText = labels.translate("general.cancelButton"),
            positiveButtonText = labels.translate("general.loginButton"),
            positiveButtonAction = { openLoginScreen(this) }
        ).show()
    }

    private fun openLoginScreen(activity: MainActivity) {
        activity.navController.navigate(
            LoginFragmentDirections.webAction()
        )
    }

    /**
     * Each call creates and shows a new dialog.
     */
    private fun showLoading() {
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
    }

    /**
     * Sets the status bar background to red or transparent.
     */
    private fun setStatusBarBackground(redStatusBarBackground: Boolean) {
        // The resource id is resolved to a color int before it is assigned, since statusBarColor
        // expects a color, not an id.
        val color = if (redStatusBarBackground) R.color.statusBarRed else android.R.color.transparent
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    private fun showHomeTab(@Suppress("unused") v: View) {
        bottomNavigationView.selectedItemId = R.id.navigation_home
    }

    /**
     * The punch starts only from the positive button; its outcome arrives through
     * observePunchResult.
     */
    fun confirmPunch(id: String) {
        InfoDialog.Builder(
            context = this,
            dialogType = InfoDialog.DialogType.INFO,
            negativeButtonText = labels.translate("general.cancelButton"),
            positiveButtonText = labels.translate("general.reallyWannaPunch.punch.button"),
            title = labels.translate("general.reallyWannaPunch.question.header"),
            message = labels.translate("general.reallyWannaPunch.question.text"),
            positiveButtonAction = { punchTicket(this, id) }
        ).show()
    }

    private fun punchTicket(activity: MainActivity, id: String) {
        activity.viewModel.punchTicket(id)
    }

    /**
     * App Center starts unless onboarding is skipped or mocking is on. In-app distribution on the
     * private track is enabled only for non-production builds launched without the
     * disableInAppUpdate extra, and it is disabled otherwise; a missing intent counts as false.
     */
    private fun checkAppUpdate() {
        val disableInAppUpdate = intent?.getBooleanExtra("disableInAppUpdate", false) ?: false
        if (!AppConfig.isSkipOnboarding() && !AppConfig.isMockEnabled()) {
            AppCenterSetup.start(
                application,
                AppConfig.getAppId(),
                Crashes::class.java,
                Distribute::class.java
            )

            if (!AppConfig.isProductionBuild() && !disableInAppUpdate) {
                Distribute.setUpdateTrack(UpdateTrack.PRIVATE)
                Distribute.setEnabled(true)
                Distribute.setEnabledForDebuggableBuild(true)
            } else {
                Distribute.setEnabled(false)
                Distribute.setEnabledForDebuggableBuild(false)
            }
        }
    }

    private fun updateOfflineBanner(isConnected: Boolean) {
        // Publishes the connection state before the status bar and offline banner are updated, on
        // every change reported through handleNetworkState.
        CartItemCountHolder.setOnline(isConnected)

        setStatusBarAppearance()

        binding.offlineTextview.visibility = if (isConnected) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun updateLabels() {
        // Labels reload only when the app language differs from the loaded one. The download check
        // runs on IO in a scope tied to no lifecycle, so it carries on even after the activity is
        // destroyed.
        if (AppLanguage.getLanguageCode() != labels.currentLanguage) {
            AppLogger.info("Language changed -> Parse labels again and download if outdated")
            labels.reload()

            CoroutineScope(Dispatchers.IO).launch {
                labelsDownloader.checkLocalLabels(AppLanguage.getLanguageCode())
            }
        }
    }

    private fun handleIntentExtras() {
        val showTerms = intent.getBooleanExtra("KEY_SHOW_TERMS_AND_CONDITIONS_DIALOG", false)
        val showNewsletter = intent.getBooleanExtra("KEY_SHOW_NEWSLETTER_DIALOG", false)

        // Terms take precedence; when both flags are set, the terms dialog receives showNewsletter
        // so the newsletter can follow it, and the newsletter alone opens only without terms.
        when {
            showTerms -> showTermsDialog(showNewsletter)
            showNewsletter -> showNewsletterDialog()
        }

        // Checked independently of the dialogs, so login can open beneath them.
        if (intent.getBooleanExtra("show_login", false)) {
            navController.navigate(
                LoginFragmentDirections.webAction()
            )
        }
    }

    /**
     * A guest gets a transparent bar with dark icons, or light icons when generalInfoShown is
     * true; a logged-in user always gets a red bar with light icons.
     */
    fun setStatusBarAppearance(generalInfoShown: Boolean = false) {
        val isGuest = CartItemCountHolder.isLoginRequired()

        if (isGuest) {
            setStatusBarBackground(false)

            if (!generalInfoShown) {
                setStatusBarContentColor(true)
                return
            }

            setStatusBarContentColor(false)
        } else {
            setStatusBarBackground(true)
            setStatusBarContentColor(false)
        }
    }

    private fun getScreenBrightness(): Float {
        // The setting normally ranges from 0 to 255, so dividing by 255f maps it to 0..1; for
        // example, 100 becomes about 0.39. If the setting is missing, the default -1 yields about
        // -0.004.
        return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1) / 255f
    }

    private fun handleDeeplink(intent: Intent) {
        deeplinkHandler.handle(intent, object : DeeplinkHandler.Listener {
            override fun onCommand(command: DeeplinkCommand) {
                when (command.type) {
                    DeeplinkCommandType.ACCOUNT_ACTIVATION -> {
                        // A command without a token is ignored before the loading dialog appears.
                        val token = command.data?.value ?: return

                        showLoading()
                        viewModel.activateUser(token)
                    }
                    DeeplinkCommandType.EMAIL_CHANGE -> {
                        val token = command.data?.value ?: return

                        showLoading()
                        viewModel.confirmEmailChange(token)
                    }
                }
            }

            override fun onOpenUrl(url: String, accountUrl: Boolean) {
                // If a web screen is showing, it is popped first, so the new URL replaces it
                // instead of stacking on top.
                if (navController.currentDestination?.id in
                    listOf(
                            R.id.webFragment, R.id.webSettingsFragment, R.id.webLoginFragment,
                            R.id.webSheetFragment, R.id.webCheckoutFragment
                        )
                ) {
                    navController.popBackStack()
                }

                // Account URLs open under the account tab for logged-in users; otherwise they go
                // to the login web flow, which receives the URL.
                if (accountUrl) {
                    if (CartItemCountHolder.isLoggedIn.value) {
                        bottomNavigationView.selectedItemId = R.id.navigation_account
                        navController.navigate(
                            AccountFragmentDirections.actionToWebSettingsFragment(
                                url
                            )
                        )
                    } else {
                        navController.navigate(LoginFragmentDirections.webAction(url, null, false, true, false, null))
                    }
                } else {
                    navController.navigate(WebFragmentDirections.toWebFragment(url))
                }
            }

            override fun onOpenDiscountCard(kkmsId: Int?, orderPartId: String?) {
                // Each ID is wrapped in a one-element JSON array, so 42 becomes "[42]"; a null ID
                // stays null.
                val discountCardId = kkmsId?.let { GsonProvider.gson.toJson(listOf(it)) }
                val orderpartId = orderPartId?.let { GsonProvider.gson.toJson(listOf(it)) }

                navController.navigate(
                    ElvaTiaFragmentDirections.actionElvaTiaFragmentSelf(discountCardId, orderpartId, 0, null, false, true)
                )
            }

            override fun onLogin(url: String) {
                // Only a page of the auth server may stand in for the login page.
                if (!url.startsWith(sharedPref.sessionStage.authBaseUrl)) return
                navController.navigate(LoginFragmentDirections.accountAction(null, null, false, false, false, url))
            }

            override fun onOpenAccount() {
                bottomNavigationView.selectedItemId = R.id.navigation_account
            }

            override fun onOpenInfocardWeb(infocardId: String) {
                val url: String = TicketShopUrl(this@MainActivity).getInfocardUrl(infocardId)

                navController.navigate(WebFragmentDirections.toWebFragment(url))
            }

            override fun onOpenInfocardTicket(infocardId: String) {
                AppLogger.debug("infocard id : $infocardId")
                navController.navigate(DeviceTickets.openTicket(infocardId))
            }

            override fun onOpenSupport() {
                navController.navigate(SupportSheetDirections.toSupportSheet())
            }
        })
    }

    /**
     * Brightness is raised only to 0.5 and only when the system value is lower. A setting of 64
     * gives 0.25, which is raised to 0.5; a setting of 200 gives about 0.78, which is left alone,
     * and the flag stays false.
     */
    private fun maximizeScreenBrightness() {
        if (!brightnessBoosted) {
            val screenBrightness = getScreenBrightness()

            if (screenBrightness < 0.5f) {
                val params = window.attributes

                params.screenBrightness = 0.5f
                window.attributes = params

                brightnessBoosted = true
            }
        }
    }

    private fun observeApplicationState() {
        // Each collector runs in its own coroutine, active only while the activity is STARTED; it
        // is cancelled on stop and starts collecting again on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A positive count shows a numbered badge on the tickets tab; zero or less removes
                // the badge entirely.
                CartItemCountHolder.badgeCount.collect { count ->
                    if (count > 0) {
                        bottomNavigationView.getOrCreateBadge(R.id.navigation_tickets).apply {
                            number = count
                            isVisible = true
                        }
                    } else {
                        bottomNavigationView.removeBadge(R.id.navigation_tickets)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                CartItemCountHolder.isLoggedIn.collect { isLoggedIn ->
                    if (isLoggedIn) {
                        viewModel.fetchSmartJourneyUserInfo()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // An automatic logout navigates through the logout action, queues a logout
                // snackbar and tears down the SDK session, in that order.
                CartItemCountHolder.logoutEvents.collect {
                    AppLogger.debug("Automatic logout event received")

                    navController.navigate(R.id.action_logout)
                    snackBarManager.enqueue(SnackBarModel(SnackBarType.LOGOUT, null, false, false, true), this@MainActivity)
                    sjSdkManager.tearDown()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                CartItemCountHolder.tokenRefresh.collect {
                    AppLogger.debug("Token refresh event received")

                    sjSdkManager.refreshAuthorization()
                }
            }
        }
    }

    private fun observeAsyncResult() {
        // The dialog is dismissed on every emission, including Loading, before the result is
        // dispatched.
        viewModel.emailChangeResultLiveData.observe(this) { response ->
            loadingDialog?.dismiss()

            when (response) {
                null -> Unit // the result is cleared right after it is set
                is Response.Loading -> {}
                is Response.Success -> handleEmailChange(response.value)
                is Response.Failure -> errorHandler.handle(this, response.throwable)
            }
        }
    }

    private fun observePunchResult() {
        // Loading shows a new dialog; Failure and Success dismiss it before their own handling.
        viewModel.punchResultLiveData.observe(this) { response ->
            loadingDialog?.dismiss()

            when (response) {
                null -> Unit // the state reset on leaving a screen
                is Response.Loading -> showLoading()
                is Response.Failure -> {
                    loadingDialog?.dismiss()
                    errorHandler.handle(this, response.throwable)
                }
                is Response.Success -> {
                    loadingDialog?.dismiss()

                    if (isTalkBackActive()){
                        Toast.makeText(
                            this,
                            labels.translate("general.reallyWannaPunch.success.altText"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // The ticket opens on its newest strip, the one just punched, only after a
                    // successful punch.
                    navController.navigate(DeviceTickets.openTicket(response.value, isMultiTicket = true))
                }
            }
        }
    }

    private fun observeLogout() {
        // A successful account activation logs the user out and opens login.
        viewModel.activationResultLiveData.observe(this) { response ->
            loadingDialog?.dismiss()

            when (response) {
                null -> Unit // the result is cleared right after it is set
                is Response.Loading -> {}
                is Response.Success -> navigateToLogin()
                is Response.Failure -> errorHandler.handle(this, response.throwable)
            }
        }
    }

    /**
     * The view model logs out first. The activation screen is popped so that back does not return
     * to it, and then the login web flow opens.
     */
    private fun navigateToLogin() {
        viewModel.logout()

        val destinationId = navController.currentDestination?.id
        if (R.id.activationFragment == destinationId) navController.popBackStack()

        navController.navigate(
            LoginFragmentDirections.webAction()
        )
    }

    /**
     * The user is logged out before the dialog asks them to log in again.
     */
    private fun handleEmailChange(newEmail: String) {
        viewModel.logout()
        showConfirmEmailDialog(newEmail)
    }

    private fun handleNetworkState(isConnected: Boolean) {
        updateOfflineBanner(isConnected)
    }

    /**
     * When online, a hidden WebView loads the bundle URL with JavaScript, DOM storage, database
     * storage and the app user agent, and it removes itself from the root once the page finishes.
     * Nothing happens offline.
     */
    private fun preloadWebView() {
        if (networkStateLiveData.isConnected()) {
            val webView = WebView(this).apply {
                visibility = View.INVISIBLE
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                settings.userAgentString = buildUserAgent(context, false)
                // Inside apply, this refers to the WebView, which is the view passed for removal.
                webViewClient = TsWebViewClient(sharedPref.stage, onPageFinished = {
                    removePreloadWebView(this, this@MainActivity)
                })
            }

            webView.loadUrl(TicketShopUrl(this).getBundleUrl())
            binding.root.addView(webView)
        }
    }

    private fun removePreloadWebView(webView: WebView, activity: MainActivity) {
        AppLogger.debug("Preload webview finished, removing!")

        webView.removeWebView(activity.binding.root)
    }

    /**
     * -1f is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, which hands brightness back to
     * the system setting.
     */
    private fun resetScreenBrightness() {
        if (brightnessBoosted) {
            val params = window.attributes

            params.screenBrightness = -1f
            window.attributes = params

            brightnessBoosted = false
        }
    }

    fun showNewsletterDialog() {
        val dialog = NewsletterDialogFragment()
        dialog.show(supportFragmentManager, "newsletter")
    }

    /**
     * Long press and double tap both run onLongPress, and the swipes do nothing. The touch
     * listener is set only when onLongPress is non-null, and the click listener only when
     * actionOnClick is non-null, so listeners from an earlier call stay attached otherwise.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showInfoBanner(
        @Suppress("SameParameterValue") text: String,
        btnText: String?,
        actionOnClick: View.OnClickListener?,
        onLongPress: (() -> Unit)?
    ) {
        binding.content.layout.visibility = View.VISIBLE

        if (onLongPress != null) {
            binding.content.layout.setOnTouchListener(object: SwipeGestureListener(this@MainActivity) {
                override fun onSwipeLeft() {
                }
                override fun onLongPress() {
                    onLongPress.invoke()
                }
                override fun onDoubleTap() {
                    onLongPress.invoke()
                }
                override fun onSwipeRight() {
                }
                override fun onSwipeUp() {
                }
                override fun onSwipeDown() {
                }
            })
        }

        binding.content.textView.text = text

        // The button is hidden first and shown again only when a label is given, so a call without
        // btnText hides a button left over from before.
        binding.content.button.visibility = View.GONE
        if(btnText != null) {
            binding.content.button.visibility = View.VISIBLE
            binding.content.button.text = btnText
            if(actionOnClick != null)
                binding.content.button.setOnClickListener(actionOnClick)
        }
    }

    fun showTermsDialog(showNewsletterDialogAfterwards: Boolean) {
        val dialog = TermsAndConditionsDialog.newInstance(showNewsletterDialogAfterwards)
        dialog.show(supportFragmentManager, "terms_and_conditions")
    }

    /**
     * Only the banner's visibility changes; its text and listeners stay as the last showInfoBanner
     * call set them.
     */
    fun hideInfoBanner() {
        binding.content.layout.visibility = View.GONE
    }

    /**
     * The market: URI opens the store app; if no activity handles it, the https store page opens
     * instead.
     */
    fun openPlayStore() {
        val appPackageName = packageName

        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (exception: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    companion object
}
