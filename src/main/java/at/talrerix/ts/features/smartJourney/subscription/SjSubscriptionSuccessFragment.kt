/*
 * Shows the confirmation screen after a subscription is completed. It shows the newsletter opt-in
 * section only when the stored profile lacks a granted newsletter permission. It also flags the
 * cart count for refresh and wires the close and save buttons to one destination. Tapping the
 * separator opens the newsletter dialog. onPermissionChanged, from the listener interface, copies
 * a permission result into the checkbox.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import app.newsletter.NewsletterDialogFragment
import app.newsletter.NewsletterPermissionListener
import app.ui.binding.SettingsFormBinding
import cart.CartItemCountHolder
import prefs.SharedPrefs
import labels.LabelStore
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ticketing.ResourceIds2

class SjSubscriptionSuccessFragment :
    SubscriptionSuccessFragmentBase(ResourceIds2.subscriptionSuccess), NewsletterPermissionListener {

    lateinit var binding: SettingsFormBinding

    /**
     * The injected fields must be set before onViewCreated, or reading these lateinit properties
     * throws.
     */
    @Inject
    lateinit var sharedPref: SharedPrefs

    @Inject
    lateinit var labels: LabelStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.binding = SettingsFormBinding.bind(view)

        val profile = sharedPref.personProfile

        // With no stored profile, visibility is left as the layout declares it.
        if (profile != null) {
            // A null permissions object or a null newsletter flag counts as not granted, so the
            // section is shown.
            if (profile.permissions?.newsletter == true) {
                binding.detailsLayout.visibility = View.GONE
            } else {
                binding.detailsLayout.visibility = View.VISIBLE
            }
        }

        // Setting this shared flag asks whoever observes it to reload the cart item count.
        CartItemCountHolder.refreshRequired.value = true

        binding.toolbar.setCloseButtonAction { navigateBack() }
        binding.saveButton.setOnClickListener { onHomeClick(it) }

        // The label may contain HTML, which is rendered with legacy mode.
        binding.enabledCheckBox.text = HtmlCompat.fromHtml(
            labels.translate("settings.customerPermissions.personalNewsletter.checkbox.text"),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.separator.setOnClickListener { onNewsletterClick(it) }
    }

    private fun navigateBack() {
        // Closing leads to the same destination as the save button.
        findNavController()
            .navigate(ResourceIds.action_sjSubscriptionSuccess_to_myItsFragment)
    }

    private fun onHomeClick(view: View) {
        findNavController().navigate(ResourceIds.action_sjSubscriptionSuccess_to_myItsFragment)
    }

    override fun onPermissionChanged(granted: Boolean) {
        // Needs binding to be set, so a call before onViewCreated throws.
        binding.enabledCheckBox.isChecked = granted
    }

    private fun onNewsletterClick(view: View) {
        val dialog = NewsletterDialogFragment()
        // The dialog is shown through the parent fragment manager under a fixed tag.
        dialog.show(parentFragmentManager, "NewsletterDialogFragment")
    }

}
