package at.talrerix.ts.features.account

import adapters.DiscountCardAdapter
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.data.models.featureToggles.FeatureToggleKey
import at.talrerix.ts.data.models.smartJourney.SmartJourneyTrackingState
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import at.talrerix.ts.data.models.ui.snackbar.SnackBarModel
import at.talrerix.ts.data.models.ui.snackbar.SnackBarType
import at.talrerix.ts.data.models.user.PersonProfile
import at.talrerix.ts.features.elvaTia.ElvaTiaFragmentDirections
import at.talrerix.ts.features.login.LoginFragmentDirections
import at.talrerix.ts.features.web.WebFragmentDirections
import at.talrerix.ts.views.custom.UserAccountButton
import errors.ErrorHandler as LoginDependencyOne
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.config.AppConfig
import app.config.FlavorConfig
import app.config.GsonProvider
import app.ui.binding.HomeScreenBinding2 as HomeScreenBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import labels.LabelStore
import logging.AppLogger
import prefs.SharedPrefs
import cart.CartItemCountHolder
import app.ui.BrowserUtils
import app.ui.LoadingDialog
import app.ui.MessageDialog
import app.ui.SnackBarManager
import app.support.refreshDiscountWidgets

/**
 * Account screen: login/registration entry points, user greeting, discount cards
 * and the account and app settings buttons.
 */
class AccountFragment : HiltAccountFragment(R.layout.home_screen) {

    /**
     * Shared preferences holding the user profile, feature toggles and SmartJourney info.
     */
    @Inject
    lateinit var sharedPref: SharedPrefs

    /**
     * Label store for retrieving localized UI strings.
     */
    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var deepLinkHandler: LoginDependencyOne

    /**
     * Shows SnackBar messages.
     */
    @Inject
    lateinit var snackBarManager: SnackBarManager

    /**
     * Adapter for the discount card pager.
     */
    private lateinit var discountCardAdapter: DiscountCardAdapter

    /**
     * Binding for the home screen layout.
     */
    private lateinit var binding: HomeScreenBinding

    /**
     * Profile of the logged-in user, used for the greeting and the avatar.
     */
    private var personProfile: PersonProfile? = null

    /**
     * Loading dialog shown while an account request is running.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * View-model holding the account state.
     */
    private val viewModel: AccountViewModel by viewModels()

    // ============================================================================
    // LIFECYCLE
    // ============================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding must exist before the pager setup and the observers, because both write to
        // it.
        binding = HomeScreenBinding.bind(view)
        progressDialog = LoadingDialog(activity)
        // Loaded before the observers start, so the first login-state render can already show the
        // cached name and initials and apply the business-customer check.
        personProfile = sharedPref.loadPersonProfile()

        setupDiscountCardPager()

        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Only regional flavors notify the view-model on resume.
        if (FlavorConfig.isRegionalFlavor) {
            viewModel.checkCardStatus()
        }
    }

    override fun onDestroyView() {
        progressDialog?.dismiss()
        super.onDestroyView()
        // Runs on every view teardown. The view-model survives it and may serve several views of
        // this fragment.
        viewModel.clearPersonProfile()
    }

    // ============================================================================
    // MAIN CONTENT SECTIONS
    // ============================================================================

    /**
     * Shows the login and registration entry points when logged out,
     * and the greeting with the avatar when logged in.
     *
     * @param isLoggedIn Current login state
     */
    private fun updateLoginViews(isLoggedIn: Boolean) {
        binding.loginContainer.visibility = if (!isLoggedIn) View.VISIBLE else View.GONE
        binding.userGreetingContainer.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        binding.accountBackgroundGradient.visibility = if (!isLoggedIn) View.VISIBLE else View.GONE

        if (isLoggedIn) {
            updateGreeting()
            updateAvatar()
        } else {
            // Click handlers are attached only in the logged-out state, where these buttons are
            // visible.
            binding.loginButton.setOnClickListener { onLoginClick(it) }
            binding.registerButton.setOnClickListener { onCreateAccountClick(it) }
        }
    }

    private fun onLoginClick(view: View) {
        navigateTo(LoginFragmentDirections.webAction())
    }

    /**
     * Opens the shop's registration page.
     */
    private fun onCreateAccountClick(view: View) {
        val direction = WebFragmentDirections.toWebFragment(
            url = TicketShopUrl(requireContext()).registrationUrl
        )

        navigateTo(direction)
    }

    /**
     * Update the Klimaticket section.
     *
     * @param isLoggedIn Current login state
     * @param discountCard Klimaticket of the user, if any
     */
    private fun updateKtoeSection(isLoggedIn: Boolean, discountCard: DiscountCardDisplayModel?) {
        val hasDiscountCard = discountCard != null

        // Update discount card button (visible only when logged in)
        binding.bookingButton.apply {
            visibility = if (isLoggedIn) View.VISIBLE else View.GONE

            val titleText = if (hasDiscountCard) {
                // discountCard is non-null in this branch because hasDiscountCard was derived from
                // it.
                labels.translate("myaccount.ktoe.showKtoePanel.title", discountCard?.name.orEmpty())
            } else {
                labels.translate("myaccount.ktoe.addKtoePanel.title")
            }

            val descriptionText = if (hasDiscountCard) {
                labels.translate("myaccount.ktoe.showKtoePanel.subtext")
            } else {
                labels.translate("myaccount.ktoe.addKtoePanel.subtext")
            }

            setTitle(titleText)
            setDescription(descriptionText)

            // The listener captures this emission's card. It is replaced on every emission, so a
            // click always uses the latest card.
            setOnClickListener { onKtoeButtonClick(hasDiscountCard, this, discountCard) }
        }

        // Visible only when logged out
        binding.helpButton.apply {
            visibility = if (isLoggedIn) View.GONE else View.VISIBLE
            setOnClickListener { onRegisterClick(it) }
        }
    }

    /**
     * Opens the existing Klimaticket, or the screen for adding one.
     */
    private fun onKtoeButtonClick(
        hasDiscountCard: Boolean,
        accountButton: UserAccountButton,
        discountCard: DiscountCardDisplayModel?
    ) {
        val navController = Navigation.findNavController(accountButton)

        val direction = if (hasDiscountCard) {
            // The destination takes its order part ids as a JSON string, here a one-element array
            // holding this card's id.
            val orderPartIdsJson = GsonProvider.gson.toJson(listOf(discountCard?.orderPartId))
            ElvaTiaFragmentDirections.actionElvaTiaFragmentSelf(
                kkmsCardIds = null,
                orderPartIds = orderPartIdsJson,
                selectedOrderPartId = discountCard?.orderPartId,
                includeUserAddedCards = true,
            )
        } else {
            AccountFragmentDirections.actionToAddKlimaticketFragment()
        }

        navController.navigate(direction)
    }

    private fun onRegisterClick(view: View) {
        val direction = LoginFragmentDirections.webAction(
            redirectToAddKlimaticket = true
        )

        navigateTo(direction)
    }

    /**
     * Update settings section based on login state.
     *
     * @param isLoggedIn Current login state
     */
    private fun updateSettingsSection(isLoggedIn: Boolean) {
        // Show spacer only when logged in
        binding.settingsSectionSpace.visibility = if (isLoggedIn) View.VISIBLE else View.GONE

        // Update section title
        binding.titleText.text = getGreetingText(isLoggedIn)

        // Configure all settings buttons
        updateAccountButton()
        updateCouponSection(isLoggedIn)
        updateEditButton(isLoggedIn)
        setupCardButton()
        setupTicketButton()
        setupPrivacyLink()
        updateJourneyButton(isLoggedIn)
    }

    /**
     * Title of the settings list for logged-in and anonymous users.
     */
    private fun getGreetingText(isLoggedIn: Boolean): String = if (isLoggedIn) {
        labels.translate("settings.listtitle.loggedin")
    } else {
        labels.translate("settings.listtitle.anonymous")
    }

    /**
     * Apply login state to all UI sections and load the account data when logged in.
     */
    private fun applyLoginState(isLoggedIn: Boolean) {
        updateAllSections(isLoggedIn)
        // Runs on every emission of true, so each one triggers a fresh profile and discount card
        // load.
        if (isLoggedIn) loadAccountData()
    }

    /**
     * Updates login views, feature sections and settings section.
     *
     * @param isLoggedIn Current login state
     */
    private fun updateAllSections(isLoggedIn: Boolean) {
        updateLoginViews(isLoggedIn)
        // Feature sections read personProfile, so the profile must be stored before this runs, as
        // onProfileChanged does.
        updateFeatureSections(isLoggedIn)
        updateSettingsSection(isLoggedIn)
    }

    // ============================================================================
    // DATA LOADING & ViewModel OBSERVATION
    // ============================================================================

    private fun loadAccountData() {
        viewModel.fetchPersonProfile()
        viewModel.fetchElvaTia()
    }

    private fun observeViewModel() {
        observeAuthState()
        observeProfile()
        observeResponses()
        observeElvaTia()
    }

    /**
     * Observe login state changes and, for regional flavors, the user's Klimaticket.
     */
    private fun observeAuthState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels collection below STARTED and restarts it when the view
                // starts again. Changes made while stopped are rendered only after that.
                CartItemCountHolder.isLoggedIn.collect { isLoggedIn ->
                    applyLoginState(isLoggedIn)
                }
            }
        }

        if (FlavorConfig.isRegionalFlavor) {
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // combine emits only after both the login flow and the discount card flow have
                    // produced a value, and again whenever either changes. Until then the
                    // Klimaticket buttons keep their layout state.
                    CartItemCountHolder.isLoggedIn.combine(viewModel.firstActiveCard) { isLoggedIn, discountCard ->
                        // Return paired value of login and data
                        isLoggedIn to discountCard
                    }.collectLatest { (isLoggedIn, discountCard) ->
                        updateKtoeSection(isLoggedIn, discountCard)
                    }
                }
            }
        } else {
            // Hide the Klimaticket buttons for other flavors
            listOf(binding.bookingButton, binding.helpButton).forEach { it.visibility = View.GONE }
        }
    }

    private fun observeElvaTia() {
        viewModel.discountCardList.observe(viewLifecycleOwner) { elvaTia ->
            discountCardAdapter.submitList(elvaTia) {
                updatePreviewVisibility(elvaTia)
            }
            // Widgets are refreshed on every list update and on every discount error, so they
            // follow the same data as this screen.
            requireContext().refreshDiscountWidgets()
        }

        if (FlavorConfig.isRegionalFlavor) {
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.errors
                        .collect {
                            // Each error emission shows its own dialog.
                            showKtoeInvalidDialog()
                            requireContext().refreshDiscountWidgets()
                        }
                }
            }
        }
    }

    private fun updatePreviewVisibility(elvaTia: List<DiscountCardDisplayModel>) {
        // Tabs appear only for two or more cards. One card shows the pager without tabs; zero
        // cards hide both.
        binding.discountPreviewTabLayout.isVisible = elvaTia.size > 1
        binding.profileDiscountCardViewPager.isVisible = elvaTia.isEmpty().not()
    }

    private fun observeResponses() {
        viewModel.logoutState.observe(viewLifecycleOwner) { response ->
            onResponse(response)
        }
    }

    /**
     * Shows the loading dialog, then the logout snackbar when the request finished.
     *
     * @param response Response of the request
     */
    private fun onResponse(response: Response<Unit>?) {
        when (response) {
            null -> Unit
            is Response.Loading -> {
                // showLogoutSnackBar dismisses this dialog once the request succeeds or fails.
                progressDialog = LoadingDialog(activity)
                progressDialog?.show()
            }

            is Response.Success -> {
                showLogoutSnackBar()
            }

            is Response.Failure -> {
                // A failed request still ends with the logout snackbar; the error is only logged.
                showLogoutSnackBar()
                AppLogger.logError(response.throwable)
            }
        }
    }

    private fun observeProfile() {
        viewModel.personProfile.observe(viewLifecycleOwner) {
            onProfileChanged(it)
        }
    }

    /**
     * Stores the new profile and refreshes the UI and the navigation account icon.
     *
     * @param profile Updated profile
     */
    private fun onProfileChanged(profile: PersonProfile?) {
        if (profile != null) {
            personProfile = profile

            // Re-rendering all sections applies the new profile's name, initials and
            // business-customer flag. The login flag is read from the holder's current value
            // because the profile callback carries none.
            updateAllSections(CartItemCountHolder.isLoggedIn.value)
            (activity as? MainActivity)?.navBarManager?.updateAccountIcon(CartItemCountHolder.isLoggedIn.value)
        }
    }

    // ============================================================================
    // UI UPDATE FUNCTIONS
    // ============================================================================

    /**
     * Dismisses the loading dialog and shows the logout snackbar.
     */
    private fun showLogoutSnackBar() {
        // The loading dialog shown on Loading is closed here for both success and failure.
        progressDialog?.dismiss()
        val snackBarModel = SnackBarModel(
            snackBarType = SnackBarType.LOGOUT,
            autoHide = true
        )
        // The host activity must be MainActivity, or this cast throws.
        snackBarManager.enqueue(snackBarModel, requireActivity() as MainActivity)
    }

    /**
     * Navigate to target destination, logging navigation errors.
     *
     * @param direction Navigation direction
     */
    private fun navigateTo(direction: NavDirections) {
        // NavController.navigate throws IllegalArgumentException when the current destination has
        // no such action, for example after a quick second tap has already navigated away. The
        // error is logged instead of crashing.
        try {
            findNavController().navigate(direction)
        } catch (e: IllegalArgumentException) {
            AppLogger.logError(e)
        }
    }

    /**
     * Shows the shop account settings button for logged-in users.
     *
     * @param isLoggedIn Current login state
     */
    private fun updateEditButton(isLoggedIn: Boolean) {
        binding.accountButton.apply {
            visibility = if (isLoggedIn) View.VISIBLE else View.GONE

            setOnClickListener { onShopLinkClick(it) }
        }
    }

    /**
     * Opens the shop account settings page.
     */
    private fun onShopLinkClick(view: View) {
        val direction = AccountFragmentDirections.actionToWebSettingsFragment(
            url = TicketShopUrl(requireContext()).accountSettingsUrl
        )

        navigateTo(direction)
    }

    private fun updateAccountButton() {
        binding.settingsButton.apply {
            visibility = if (!AppConfig.isAnalyticsEnabled()) View.VISIBLE else View.GONE

            setOnClickListener { onAccountButtonClick(this, it) }
        }
    }

    /**
     * Navigates to the developer settings screen.
     *
     * @param accountButton The button that was clicked
     */
    private fun onAccountButtonClick(accountButton: UserAccountButton, view: View) {
        val navController = Navigation.findNavController(accountButton)

        val direction = AccountFragmentDirections.actionToDeveloperSettingsFragment()
        navController.navigate(direction)
    }

    /**
     * Sets up the discount card pager with its adapter and tab indicator.
     */
    private fun setupDiscountCardPager() {
        discountCardAdapter = DiscountCardAdapter(
            labels = labels,
            onDiscountCardClicked = { discountCard: DiscountCardDisplayModel ->
                onDiscountCardClicked(discountCard)
            },
            onRefreshRequest = { onDiscountPagerRefresh() }
        )

        binding.profileDiscountCardViewPager.adapter = discountCardAdapter

        TabLayoutMediator(binding.discountPreviewTabLayout, binding.profileDiscountCardViewPager) { tab, position ->
            onTabSelected(tab, position)
        }.attach()
    }

    private fun onTabSelected(
        tab: TabLayout.Tab,
        position: Int
    ) {
        // Tabs only indicate the pager position
    }

    private fun onDiscountPagerRefresh() {
        // A refresh request from the pager opens the same discounts page as the discounts section,
        // with the same SmartJourney check.
        onDiscountAreaClicked()
    }

    private fun onDiscountCardClicked(discountCard: DiscountCardDisplayModel) {
        val direction = ElvaTiaFragmentDirections.actionElvaTiaFragmentSelf(
            kkmsCardIds = "",
            orderPartIds = "",
            selectedCardKkmsId = discountCard.kkmsCardId ?: Int.MIN_VALUE,
            selectedOrderPartId = discountCard.orderPartId
        )

        navigateTo(direction)
    }

    private fun setupTicketButton() {
        binding.ticketsButton.apply {
            setOnClickListener { onTicketButtonClick(it) }
        }
    }

    private fun onTicketButtonClick(view: View) {
        val direction = AccountFragmentDirections.actionToLanguageFragment()
        navigateTo(direction)
    }

    /**
     * Shows the button for logged-in users.
     *
     * @param isLoggedIn Current login state
     */
    private fun updateJourneyButton(isLoggedIn: Boolean) {
        binding.favoritesButton.apply {
            visibility = if (isLoggedIn) View.VISIBLE else View.GONE

            setOnClickListener { onJourneyButtonClick(it) }
        }
    }

    /**
     * Warns first while a SmartJourney is active.
     */
    private fun onJourneyButtonClick(view: View) {
        // While a SmartJourney is active, the warning dialog comes first; otherwise the
        // view-model's logout runs directly.
        if (CartItemCountHolder.smartJourneyActive.value) {
            showLogoutWarningDialog()
        } else {
            viewModel.logout()
        }
    }

    /**
     * Shows the personal details button for logged-in users.
     *
     * @param isLoggedIn Current login state
     */
    private fun updateCouponSection(isLoggedIn: Boolean) {
        binding.contactButton.apply {
            visibility = if (isLoggedIn) View.VISIBLE else View.GONE

            setOnClickListener { onCouponClick(it) }
        }
    }

    /**
     * Opens the personal details page of the shop.
     */
    private fun onCouponClick(view: View) {
        val direction = AccountFragmentDirections.actionToWebSettingsFragment(
            url = TicketShopUrl(requireContext()).personalDetailsUrl
        )
        navigateTo(direction)
    }

    private fun setupPrivacyLink() {
        binding.languageButton.apply {
            setOnClickListener { onPrivacyClick(it) }
        }
    }

    /**
     * Opens the data privacy page.
     */
    private fun onPrivacyClick(view: View) {
        BrowserUtils.openUrl(
            requireContext(),
            labels.translate("homescreen.loginBox.dataPrivacy.url")
        )
    }

    private fun setupCardButton() {
        binding.chatButton.apply {
            setOnClickListener { onCardButtonClick(it) }
        }
    }

    private fun onCardButtonClick(view: View) {
        val direction = AccountFragmentDirections.actionToTicketSettingsFragment()
        navigateTo(direction)
    }

    /**
     * Shows the user's full name from the cached profile.
     */
    private fun updateGreeting() {
        personProfile?.let { profile ->
            binding.captionText.text = "${profile.firstName.orEmpty()} ${profile.lastName.orEmpty()}"
        } ?: run {
            // Clearing the text keeps an earlier name from staying visible when no profile is
            // cached.
            binding.captionText.text = null
        }
    }

    /**
     * Shows an avatar with the user's initials from the cached profile.
     */
    private fun updateAvatar() {
        val initials = personProfile?.let { profile ->
            "${profile.firstName?.firstOrNull() ?: ""}${profile.lastName?.firstOrNull() ?: ""}"
        }.orEmpty()

        val bitmap = BrowserUtils.createInitialsBitmap(
            initials = initials,
            textColor = ContextCompat.getColor(requireContext(), R.color.initialsTextColor),
            backgroundColor = ContextCompat.getColor(requireContext(), R.color.initialsBackgroundColor),
            textSize = 90f
        )

        binding.bannerImage.setImageDrawable((BitmapDrawable(activity?.resources, bitmap)))
    }

    // ============================================================================
    // FEATURE SECTIONS
    // ============================================================================

    /**
     * Configures discounts, coupons, payment favorites, newsletter and bonus portal buttons.
     * Some of them depend on feature toggles and the customer type.
     *
     * @param isLoggedIn Current login state
     */
    private fun updateFeatureSections(isLoggedIn: Boolean) {
        val customerProfile = personProfile
        // A missing profile counts as a non-business customer, so until a profile is loaded the
        // business-only restrictions below hide nothing.
        val isBusinessCustomer = customerProfile?.isBusinessCustomer == true

        // Discounts
        binding.logoutButton.apply {
            visibility = if (isLoggedIn) View.VISIBLE else View.GONE
            setOnClickListener { onSectionClick(it) }
        }

        binding.callButton.apply {
            // Account info needs all three: logged in, not a business customer, and the flavor
            // enabling it.
            visibility = if (isLoggedIn && !isBusinessCustomer && FlavorConfig.isAccountInfoEnabled()) View.VISIBLE else View.GONE
            adjustTitleLayout()
            setOnClickListener { onAccountInfoClick(it) }
        }

        // Coupons section
        binding.feedbackButton.apply {
            visibility = if (isLoggedIn && !isBusinessCustomer) View.VISIBLE else View.GONE
            if (FlavorConfig.hasFeatureToggles()) {
                // Toggles can only narrow visibility here. The button stays visible only if the
                // login and customer check already showed it and DisableCoupons is off. This key
                // hides the button when enabled, while the two toggles below show theirs when
                // enabled. Flavors without feature toggles skip the check.
                visibility = if (visibility == View.VISIBLE && !sharedPref.isToggleEnabled(FeatureToggleKey.DisableCoupons)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            setOnClickListener { onCouponsButtonClick(it) }
        }

        // Payment Favorites
        binding.newsButton.apply {
            visibility = if (isLoggedIn) View.VISIBLE else View.GONE
            if (FlavorConfig.hasFeatureToggles()) {
                visibility = if (visibility == View.VISIBLE && sharedPref.isToggleEnabled(FeatureToggleKey.ShowPaymentFavorites)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            setOnClickListener { onPaymentFavoritesClick(it) }
        }

        // Newsletter section
        binding.timetableButton.apply {
            visibility = if (isLoggedIn) View.VISIBLE else View.GONE
            if (FlavorConfig.hasFeatureToggles()) {
                visibility = if (visibility == View.VISIBLE && sharedPref.isToggleEnabled(FeatureToggleKey.ShowNewsletterSettings)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            setOnClickListener { onNewsletterClick(it) }
        }

        // Bonus Portal section
        binding.profileButton.apply {
            // Unlike the sections above, this toggle is checked whether or not the flavor has
            // feature toggles. The bonus portal shows only when sharedPref reports it enabled.
            visibility = if (isLoggedIn
                        && sharedPref.isToggleEnabled(FeatureToggleKey.ShowBonusPortalPanel)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            adjustTitleLayout()

            setOnClickListener { onBonusPortalClick(it) }
        }
    }

    // ============================================================================
    // LISTENER IMPLEMENTATIONS
    // ============================================================================

    private fun onSectionClick(view: View) {
        onDiscountAreaClicked()
    }

    private fun onAccountInfoClick(view: View) {
        navigateTo(AccountFragmentDirections.actionToNoArgsFragment())
    }

    /**
     * Opens the coupons page of the shop.
     */
    private fun onCouponsButtonClick(view: View) {
        val direction = AccountFragmentDirections.actionToWebSettingsFragment(
            url = TicketShopUrl(requireContext()).couponsUrl
        )

        navigateTo(direction)
    }

    /**
     * Opens the payment favorites page of the shop.
     */
    private fun onPaymentFavoritesClick(view: View) {
        val direction = AccountFragmentDirections.actionToWebSettingsFragment(
            url = TicketShopUrl(requireContext()).paymentFavoritesUrl
        )

        navigateTo(direction)
    }

    /**
     * Opens the customer permissions page of the shop.
     */
    private fun onNewsletterClick(view: View) {
        val direction = AccountFragmentDirections.actionToWebSettingsFragment(
            url = TicketShopUrl(requireContext()).customerPermissionsUrl
        )

        navigateTo(direction)
    }

    /**
     * Opens the bonus portal link.
     */
    private fun onBonusPortalClick(view: View) {
        BrowserUtils.openUrl(
            requireContext(),
            labels.translate("settings.list.railblazerPoints.link")
        )
    }

    // ============================================================================
    // DIALOGS & HELPER FUNCTIONS
    // ============================================================================

    /**
     * Informs that discounts can't be changed at the moment.
     */
    private fun showDiscountsDisabledDialog() {
        val dialog = MessageDialog.Builder(
            requireContext(),
            MessageDialog.DialogType.INFO,
            title = labels.translate("settings.discounts.disabled.dialog.title"),
            message = labels.translate("settings.discounts.disabled.dialog.text"),
            positiveButtonText = labels.translate("settings.discounts.disabled.dialog.buttontext")
        )
        dialog.show()
    }

    private fun showKtoeInvalidDialog() {
        MessageDialog.Builder(
            requireContext(),
            MessageDialog.DialogType.INFO,
            title = labels.translate("myaccount.ktoe.ktoeInvalidDialog.title"),
            message = labels.translate("myaccount.ktoe.ktoeInvalidDialog.text"),
            positiveButtonText = labels.translate("myaccount.ktoe.ktoeInvalidDialog.addButton.text"),
            positiveButtonAction = { onKtoeInvalidAddClick() },
            negativeButtonText = labels.translate("general.closeButton")
        ).show()
    }

    private fun onKtoeInvalidAddClick() {
        findNavController().navigate(
            AccountFragmentDirections.actionToAddKlimaticketFragment()
        )
    }

    /**
     * Warns that a SmartJourney is still active.
     */
    private fun showLogoutWarningDialog() {
        val dialog = MessageDialog.Builder(
            requireContext(),
            MessageDialog.DialogType.INFO,
            title = labels.translate("sj.warning.logout.title"),
            message = labels.translate("sj.warning.logout.text"),
            positiveButtonText = labels.translate("sj.warning.logout.endjourney.buttontext"),
            positiveButtonAction = { onLogoutConfirmed() },
            negativeButtonText = labels.translate("general.cancelButton")
        )

        dialog.show()
    }

    /**
     * Confirming switches the bottom navigation to the start menu tab. The host must be
     * MainActivity, or the cast throws.
     */
    private fun onLogoutConfirmed() {
        (requireActivity() as MainActivity).bottomNavigationView.selectedItemId =
            R.id.startmenu_destination
    }

    /**
     * Opens the discounts page, unless a SmartJourney is active on this or another device.
     */
    private fun onDiscountAreaClicked() {
        // With no stored SmartJourney info, the other device is treated as inactive.
        val otherDeviceActive =
            sharedPref.sjUserInfo()?.activeSmartJourneyTracking == SmartJourneyTrackingState.OTHER_DEVICE

        // Discount changes are blocked while a SmartJourney runs on this device or on another one.
        if (!CartItemCountHolder.smartJourneyActive.value && !otherDeviceActive) {
            val direction = AccountFragmentDirections.actionToWebSettingsFragment(
                url = TicketShopUrl(requireContext()).discountsUrl
            )
            navigateTo(direction)
        } else {
            showDiscountsDisabledDialog()
        }
    }

}
