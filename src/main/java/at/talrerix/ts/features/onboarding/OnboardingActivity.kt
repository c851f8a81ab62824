/*
 * Hosts onboarding in a full-screen fragment host and hands off to MainActivity once a proceed
 * option is chosen. onCreate inflates the layout, lets content draw edge to edge and sets the
 * root's bottom margin from the navigation-bar inset. It also routes back presses to a
 * confirmation dialog. onOptionSelected, the listener callback, forwards the choice, records that
 * onboarding was shown and finishes this activity.
 */
package at.talrerix.ts.features.onboarding

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import at.talrerix.ticketing.MainActivity
import app.ui.binding.FragmentHostBinding
import app.ui.MessageDialog as AppDialog
import javax.inject.Inject
import labels.LabelStore
import prefs.SharedPrefs

class OnboardingActivity : OnboardingActivityBase(), OnboardingListener {

    companion object

    @Inject
    lateinit var sharedPref: SharedPrefs

    @Inject
    lateinit var labels: LabelStore

    lateinit var binding: FragmentHostBinding

    /**
     * The bottom margin equals the navigation-bar inset; for example, a 48-pixel bar gives a
     * 48-pixel margin. Returning CONSUMED stops these insets from being passed to child views.
     */
    private fun applyBottomMargin(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val navBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = navBarInsets.bottom
        }
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * A back press does not finish the activity directly. The dialog cannot be cancelled, and only
     * its OK action calls closeActivity.
     */
    private fun showCloseAppDialog(activity: OnboardingActivity, callback: OnBackPressedCallback) {
        AppDialog.Builder(
            activity,
            AppDialog.DialogType.INFO,
            activity.labels.translate("apponboarding.closeapp.dialog.title"),
            activity.labels.translate("apponboarding.closeapp.dialog.text"),
            activity.labels.translate("general.okButton"),
            positiveButtonAction = { closeActivity(activity) },
            negativeButtonText = activity.labels.translate("general.cancelButton"),
            cancelable = false
        ).show()
    }

    private fun closeActivity(activity: OnboardingActivity) {
        activity.finish()
    }

    override fun onOptionSelected(onboardingProceedOption: OnboardingProceedOption) {
        // The launching intent is reused, so its existing extras travel on to MainActivity
        // together with show_login.
        val intent = intent
        intent.setClass(this, MainActivity::class.java)
        // show_login is true only for LOGIN; PROCEED passes false.
        intent.putExtra("show_login", onboardingProceedOption == OnboardingProceedOption.LOGIN)
        sharedPref.setOnboardingShown(true)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This turns off system-window fitting so content draws behind the bars; the insets
        // listener below then restores room for the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyBottomMargin(view, windowInsets)
        }

        onBackPressedDispatcher.addCallback {
            showCloseAppDialog(this@OnboardingActivity, this)
        }
    }

}
