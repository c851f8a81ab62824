/*
 * Shows the user's SmartJourney subscription screen by choosing one of three layouts: a
 * no-subscription group, a locked subscription, or an active/inactive subscription with an
 * optional payment-method button. On view creation it first renders the profile cached in
 * SharedPrefs. It then observes the ViewModel's smartJourney and re-renders on each value, and
 * only after that asks the ViewModel to fetch a fresh profile. Every state sets the visibility of
 * all four toggled views, so moving from cached to fresh data leaves no stale buttons. FAQ, terms
 * and privacy links open URLs read from the label store.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import at.talrerix.ticketing.AppColors
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.data.models.user.SmartJourney
import at.talrerix.ts.features.smartJourney.formatMonthYear
import app.ui.binding.FragmentMySmartjourneyBinding
import javax.inject.Inject
import labels.LabelStore
import prefs.SharedPrefs
import app.ui.BrowserUtils

class MySmartjourneyFragment :
    MySmartjourneyFragmentBase(ResourceIds2.fragmentMySmartjourney) {

    /**
     * Assigned in onViewCreated; renderJourney and setHeaderColor both read it, so calling them
     * before that assignment would throw for an uninitialized lateinit.
     */
    private lateinit var binding: FragmentMySmartjourneyBinding

    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var sharedPref: SharedPrefs

    val viewModel: MySmartjourneyViewModel by viewModels()

    /**
     * Hides the subscription, payment and archive buttons so that only the onboarding group shows
     * when no SmartJourney exists.
     */
    private fun showNoSubscriptionState() {
        setHeaderColor(AppColors.sjHeaderNoSubscription)
        binding.sjNoSubscriptionGroup.isVisible = true

        binding.sjSubscriptionButton.isVisible = false
        binding.sjPaymentMethodButton.isVisible = false
        binding.sjArchiveButton.isVisible = false
    }

    /**
     * Unlike bindActiveState, the locked subtitle is a fixed label with no date argument.
     */
    private fun showLockedSubscription(account: SmartJourney) {
        setHeaderColor(AppColors.sjHeaderSubscription)
        binding.sjSubscriptionButton.setDescription(labels.translate("sj.mysmartjourney.linkto.myabo.locked.subtitle"))
        binding.sjArchiveButton.isVisible = true
        binding.sjSubscriptionButton.isVisible = true
        bindPaymentMethod(account)
        binding.sjNoSubscriptionGroup.isVisible = false
    }

    /**
     * Hides the button first, so an account without paymentFavorite clears a button shown by an
     * earlier render. For example, a cached profile with a favorite followed by a fresh one
     * without it ends hidden. A null brand or null lastDigits is passed to the label as an empty
     * string.
     */
    private fun bindPaymentMethod(account: SmartJourney) {
        binding.sjPaymentMethodButton.isVisible = false
        account.paymentFavorite?.let { favorite ->
            binding.sjPaymentMethodButton.setDescription(labels.translate(
                "sj.mysmartjourney.myPaymentInstrument.subtext",
                favorite.brand.orEmpty(),
                favorite.lastDigits.orEmpty()
            ))
            binding.sjPaymentMethodButton.isVisible = true
        }
    }

    /**
     * Locked takes precedence over active. Both flags are compared with == true, so null counts as
     * false: locked=null and active=null yields the inactive subtitle.
     */
    private fun renderJourney(account: SmartJourney?) {
        if (account == null) {
            showNoSubscriptionState()
            return
        }

        if (account.locked == true) {
            showLockedSubscription(account)
        } else {
            bindActiveState(account, account.active == true)
        }
    }

    /**
     * Both branches format the same lastChangeDateOfActiveFlag with formatMonthYear; only the
     * label key differs.
     */
    private fun bindActiveState(account: SmartJourney, isActive: Boolean) {
        val description = if (isActive) {
            labels.translate(
                "sj.mysmartjourney.linkto.myabo.active.subtitle",
                formatMonthYear(account.lastChangeDateOfActiveFlag)
            )
        } else {
            labels.translate(
                "sj.mysmartjourney.linkto.myabo.inactive.subtitle",
                formatMonthYear(account.lastChangeDateOfActiveFlag)
            )
        }

        setHeaderColor(AppColors.sjHeaderSubscription)

        binding.sjSubscriptionButton.setDescription(description)
        binding.sjArchiveButton.isVisible = true
        binding.sjSubscriptionButton.isVisible = true
        bindPaymentMethod(account)
        binding.sjNoSubscriptionGroup.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the first renderJourney call below, which writes to binding.
        binding = FragmentMySmartjourneyBinding.bind(view)

        // A missing cached profile or a missing smartJourney gives null, which renders the
        // no-subscription state until the ViewModel publishes a value.
        val cachedProfile = sharedPref.getPersonProfile()
        var account = cachedProfile?.smartJourney

        // Show the stored profile's state first
        renderJourney(account)

        // Re-render whenever the ViewModel publishes a new state
        viewModel.smartJourney.observe(viewLifecycleOwner) { freshAccount ->
            renderJourney(freshAccount)
        }

        // Setup click listeners
        binding.onboardingButton.setOnClickListener {
            navigateToSubscription(it)
        }
        binding.sjSubscriptionButton.setOnClickListener {
            navigateToPaymentMethod(it)
        }
        binding.sjPaymentMethodButton.setOnClickListener {
            navigateToArchive(it)
        }
        binding.sjArchiveButton.setOnClickListener {
            navigateToSettings(it)
        }
        binding.settingsButton.setOnClickListener {
            navigateToSubscriptionOverview(it)
        }
        binding.faqButton.setOnClickListener { openFaq(it) }
        binding.termsButton.setOnClickListener { openTermsOfUse(it) }
        binding.privacyButton.setOnClickListener { openPrivacyPolicy(it) }

        // Request a refreshed profile
        viewModel.fetchPersonProfile()
    }

    /**
     * colorRes is a color resource id resolved against the current context; requireContext throws
     * if the fragment is not attached.
     */
    private fun setHeaderColor(colorRes: Int) {
        binding.headerView.setBackgroundColor(ContextCompat.getColor(requireContext(), colorRes))
    }

    // --- Navigations ---

    private fun navigateToSubscription(view: View) {
        findNavController().navigate(MySmartJourneyFragmentDirections.toSjOnboardingFragment())
    }

    private fun navigateToPaymentMethod(view: View) {
        findNavController().navigate(MySmartJourneyFragmentDirections.toSjMyAboFragment())
    }

    private fun navigateToArchive(view: View) {
        findNavController().navigate(MySmartJourneyFragmentDirections.toSjEditPaymentMethodFragment())
    }

    private fun navigateToSettings(view: View) {
        findNavController().navigate(MySmartJourneyFragmentDirections.toSjArchiveFragment())
    }

    private fun navigateToSubscriptionOverview(view: View) {
        findNavController().navigate(MySmartJourneyFragmentDirections.toSjOnboardingFragment())
    }

    // --- Links ---

    private fun openFaq(view: View) {
        // The link target is itself a translated label, so each language can point to its own
        // page; the same pattern applies to terms of use and privacy below.
        val url = labels.translate("sj.mysmartjourney.faq.url")
        BrowserUtils.openUrl(context, url)
    }

    private fun openTermsOfUse(view: View) {
        val url = labels.translate("sj.mysmartjourney.termsofuse.url")
        BrowserUtils.openUrl(context, url)
    }

    private fun openPrivacyPolicy(view: View) {
        val url = labels.translate("sj.mysmartjourney.privacy.url")
        BrowserUtils.openUrl(context, url)
    }
}
