/*
 * Shows the account activation form. A checkbox enables or disables the continue button. Two
 * buttons open legal pages in a browser, with their URLs looked up in the label store. The
 * continue button picks the next screen by whether the stored person profile has a birth date. The
 * profile is read once when the view is created, and that snapshot is what the continue handler
 * later checks.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.user.PersonProfile
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FormBinding
import javax.inject.Inject
import labels.LabelStore
import prefs.SharedPrefs
import app.ui.BrowserUtils

@AndroidEntryPoint
class SjAccountActivationFragment
    : AccountActivationFragmentBase(R.layout.forms_account_activation) {
    @Inject
    lateinit var sharedPref: SharedPrefs

    @Inject
    lateinit var labels: LabelStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(FormBinding.bind(view))
        {
            val sharedData = sharedPref.getPersonProfile()

            toolbar.setCloseButtonAction { navigateBack() }

            // The button state follows every toggle, so unchecking the box disables continue
            // again.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                setButtonEnabled(isChecked)
            }

            button3.setOnClickListener {
                openTermsOfUse(it)
            }

            button2.setOnClickListener {
                openPrivacyPolicy(it)
            }

            button1.setOnClickListener {
                navigateToCreateSubscription(sharedData, it)
            }
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun FormBinding.setButtonEnabled(isChecked: Boolean) {
        button1.isEnabled = isChecked
    }

    private fun openTermsOfUse(it: View) {
        // The URL comes from a label key rather than a constant, so it can differ per active
        // translation set.
        val url = labels.translate("sj.mysmartjourney.termsofuse.url")
        BrowserUtils.openUrl(context, url)
    }

    private fun openPrivacyPolicy(it: View) {
        val url = labels.translate("sj.mysmartjourney.privacy.url")
        BrowserUtils.openUrl(context, url)
    }

    private fun navigateToCreateSubscription(it: PersonProfile?, view: View) {
        findNavController().navigate(
            if (it?.birthDate != null) {
                SjAccountActivationDirections.actionToSjAddPaymentMethod("CREATE_SUBSCRIPTION")
            } else {
                SjAccountActivationDirections.actionToSjBirthdate()
            }
        )
    }

}
