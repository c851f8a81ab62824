/*
 * Decides where the app goes after the splash screen. On view creation it reads the installed
 * WebView version and, if it is too old, shows a dialog offering an update or a way to continue.
 * Initialization observes the view model's session call state and may override the session stage
 * from a launch extra. It then either fetches remote data, whose resulting state triggers
 * navigation, or navigates at once when offline. Navigation copies the launching intent into one
 * for the main or onboarding screen and finishes this activity.
 */
package at.talrerix.ts.features.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import app.config.AppConfig
import app.config.FlavorConfig
import app.ui.MessageDialog as InfoDialog
import app.ui.Navigator
import app.webview.WebViewUtils
import cart.CartItemCountHolder
import labels.LabelStore
import logging.AppLogger
import session.SessionStage
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.models.splash.SessionCallState
import at.talrerix.ts.features.onboarding.OnboardingActivity

class SplashFragment : SplashBaseFragment(ResourceIds2.fragmentSplash) {

    companion object

    val viewModel: SplashViewModel by viewModels()

    lateinit var labels: LabelStore
    lateinit var networkStateLiveData: Navigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The check stores the support flag before this test reads it; when unsupported,
        // initialization waits for the dialog's secondary button instead.
        showWebViewUpdateDialogIfNeeded()
        if (CartItemCountHolder.isWebViewSupported()) {
            initialize()
        }
    }

    private fun showWebViewUpdateDialogIfNeeded() {
        val packageInfo = WebViewUtils.getPackageInfo(requireContext())
        AppLogger.info("WebView version: ${packageInfo?.versionName}")
        // A missing package counts as unsupported, while an unparsable version name counts as
        // supported.
        val isWebViewSupported = packageInfo?.let { isWebViewVersionSupported(it.versionName) } ?: false
        isWebViewSupported.let {
            CartItemCountHolder.setWebViewSupported(it)
            if (!it) {
                InfoDialog.Builder(
                    context,
                    InfoDialog.DialogType.INFO,
                    labels.translate("general.webviewUpdate.dialog.title"),
                    labels.translate("general.webviewUpdate.dialog.text"),
                    labels.translate("general.webviewUpdate.dialog.primaryButton"),
                    ::onUpdateClicked,
                    labels.translate("general.webviewUpdate.dialog.secondaryButton"),
                    ::onUpdateDismissed,
                    false
                ).show()
            }
        }
    }

    private fun onUpdateClicked() {
        openWebViewInPlayStore()
        // Finishing here leaves the user in the store without starting the app flow.
        activity?.finish()
    }

    private fun onUpdateDismissed() {
        initialize()
    }

    private fun initialize() {
        observeSessionState()
        lifecycleScope.launch {
            changeStageIfNeeded()
            // When online, navigation waits for the call state observed above; when offline it
            // happens at once with both dialog flags false.
            if (networkStateLiveData.isConnected()) {
                viewModel.fetchDataFromRemote()
            } else {
                navigateToNextScreen()
            }
        }
    }

    private suspend fun changeStageIfNeeded() {
        if (!AppConfig.isAnalyticsEnabled()) {
            // The stage is taken from the TEST_STAGE extra only when analytics are disabled; a
            // name matching no SessionStage constant is logged and ignored.
            requireActivity().intent.getStringExtra("TEST_STAGE")?.let {
                try {
                    val stage = SessionStage.valueOf(it)
                    viewModel.setStage(stage)
                } catch (e: Exception) {
                    AppLogger.error(e)
                }
            }
        }
    }

    private fun isWebViewVersionSupported(versionName: String): Boolean {
        // Android 10 and newer pass without a check; below that, "73.0.3683.90" yields 73 and
        // fails, while "74.0.1" passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            return true

        // Major version is the part before the first dot; unparsable versions count as supported
        val versionCode = try {
            versionName.split(".").firstOrNull()?.toInt()
        } catch (e: NumberFormatException) {
            null
        }
        return versionCode == null || versionCode >= 74
    }

    private fun observeSessionState() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.callState.observe(viewLifecycleOwner) { onSessionStateChanged(it) }
    }

    private fun onSessionStateChanged(sessionState: SessionCallState) {
        navigateToNextScreen(
            sessionState.showTermsAndConditionsDialog,
            sessionState.showNewsletterDialog
        )
    }

    private fun openWebViewInPlayStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.google.android.webview")
            ))
        } catch (e: ActivityNotFoundException) {
            // Falls back to the web store page when no app handles the market scheme.
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
            ))
        }
    }

    private fun navigateToNextScreen(showTermsAndConditionsDialog: Boolean = false,
                                     showNewsletterDialog: Boolean = false) {
        val originalIntent = requireActivity().intent

        val activityToStart = if (shouldOpenMainScreen(originalIntent)) {
            MainActivity::class.java
        } else {
            OnboardingActivity::class.java
        }

        // Copying the launching intent keeps its action, data and extras, so deeplinks and
        // SKIP_ONBOARDING reach the next screen; assigning FLAG_ACTIVITY_CLEAR_TOP replaces any
        // flags it carried.
        val splashIntent = Intent(originalIntent).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            setClass(requireContext(), activityToStart)
            putExtra("KEY_SHOW_TERMS_AND_CONDITIONS_DIALOG", showTermsAndConditionsDialog)
            putExtra("KEY_SHOW_NEWSLETTER_DIALOG", showNewsletterDialog)
        }

        startActivity(splashIntent)
        requireActivity().finish()
    }

    private fun shouldOpenMainScreen(originalIntent: Intent): Boolean {
        // Any one condition is enough: an active session, a VIEW deeplink, the SKIP_ONBOARDING
        // extra, the config switch, or a flavor without a tickets tab.
        return viewModel.isSessionActive()
            || originalIntent.action == Intent.ACTION_VIEW // deeplinks
            || originalIntent.getBooleanExtra("SKIP_ONBOARDING", false)
            || AppConfig.isSkipOnboarding()
            || !FlavorConfig.hasTicketsTab
    }
}
