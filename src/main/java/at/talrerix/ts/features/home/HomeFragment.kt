/*
 * Builds the home screen from HomeViewModel: three swipeable card carousels (tickets, RTA and RTF
 * favourites), a search history list, marketing pushes and a general-info header. onViewCreated
 * binds the view, registers LiveData observers tied to the view lifecycle, and connects each pager
 * to its adapter, PagerHeightAdjuster and TabLayoutMediator; onDestroyView undoes that wiring so
 * the fragment-level adapters and callbacks can be attached to the next view. The selected page of
 * each carousel is kept in a field and reported to the view model, and it returns to 0 whenever a
 * new list has a different size. Data reloads on resume and on reconnect (both only while
 * connected), on pull-to-refresh and on error retry. MotionLayout progress fades the header text
 * and allows swipe-refresh only when fully expanded.
 */
package at.talrerix.ts.features.home

import infocards.adapters.MarketingPushAdapter
import infocards.adapters.RtaInfoCardDelegate
import infocards.adapters.SearchHistoryAdapter
import infocards.adapters.TimetableInfoCardDelegate
import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ts.data.local.entities.FavoriteInfoCard
import at.talrerix.ts.data.local.entities.InfoCardOffer
import at.talrerix.ts.data.local.entities.SearchEntryType
import at.talrerix.ts.data.models.GeneralInfo
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.TicketShopUrl
import at.talrerix.ts.data.models.apiModels.travelAction.TravelActionType
import at.talrerix.ts.data.models.infocards.InfoCardType
import at.talrerix.ts.data.models.ui.MarketingPush
import at.talrerix.ts.data.models.ui.SearchHistoryDisplayModel
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.data.remote.error.ForceUpdateException
import at.talrerix.ts.features.generalInfoDetail.GeneralInfoDetailFragmentDirections
import at.talrerix.ts.features.web.WebFragmentDirections
import at.talrerix.ts.views.custom.TsTextView
import at.talrerix.ts.views.custom.web.webData.Selection
import at.talrerix.ts.views.custom.web.webData.ShopTravelActionWebData
import at.talrerix.ts.views.custom.web.webData.TravelActionWebData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.config.AuthenticatedRequestFactory as GlideUtils
import app.config.GsonProvider
import app.config.TimeProvider
import app.ui.binding.TabbedPageBinding
import errors.ErrorHandler
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.launch
import labels.LabelStore
import review.ReviewHelper as AppSettings
import app.support.refreshInfocardWidgets
import app.support.skipInitialValue
import app.ticket.infocards2.TicketInfoCardAdapter
import app.ui.LocationPermissions
import app.ui.Navigator as NetworkStateLiveData

/**
 * Hosts the tabbed_page layout; adapters, page callbacks and the motion listener belong to the
 * fragment instance and outlive any one view, while binding and the mediators are rebuilt for each
 * view.
 */
class HomeFragment : HomeFragmentBase(R.layout.tabbed_page) {
    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var glideUtils: GlideUtils

    @Inject
    lateinit var serverTime: TimeProvider

    @Inject
    lateinit var networkStateLiveData: NetworkStateLiveData

    @Inject
    lateinit var appSettings: AppSettings

    /**
     * viewModels() scopes the view model to this fragment, so loaded lists and page indexes
     * survive view recreation and configuration changes.
     */
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Assigned at the start of onViewCreated; any earlier access throws
     * UninitializedPropertyAccessException, and after onDestroyView it still points at the old
     * view.
     */
    private lateinit var binding: TabbedPageBinding

    /**
     * Last selected page of each carousel; the page callbacks compare against these so the view
     * model hears only real changes, and the reset functions set them back to 0 when a list
     * changes size.
     */
    private var rtaPage = 0
    private var rtfPage = 0
    private var ticketPage = 0
    /**
     * Last MotionLayout progress, 0 when expanded and 1 when collapsed; kept on the fragment so
     * applyMotionLayoutState can restore it on a recreated view.
     */
    private var motionProgress = 0f

    /**
     * Lazy so the factories, which call requireActivity(), run on first use while the fragment is
     * attached; the same instances are then reused for every view this fragment creates.
     */
    private val rtfAdapter by lazy {
        createRtfAdapter()
    }
    private val rtaAdapter by lazy {
        createRtaAdapter()
    }
    private val ticketAdapter by lazy {
        createTicketAdapter()
    }
    private val searchHistoryAdapter by lazy {
        createSearchHistoryAdapter()
    }
    private val marketingPushAdapter by lazy {
        createMarketingPushAdapter()
    }

    /**
     * One indicator per pager, attached in setupPagers and moved with animateToPosition after each
     * list commit.
     */
    private val ticketIndicator = PagerHeightAdjuster(8f)
    private val rtaIndicator = PagerHeightAdjuster(4f)
    private val rtfIndicator = PagerHeightAdjuster(4f)
    /**
     * Holds the attached mediators so onDestroyView can detach and clear them; without the clear,
     * every recreated view would add three more entries.
     */
    private val tabMediators = mutableListOf<TabLayoutMediator>()

    /**
     * Fires on swipes and on setCurrentItem; for example, moving from page 0 to 2 tells the
     * adapter 2, stores 2 and sends setCurrentIndex(RTF, 2), while a repeat of the current page
     * does nothing.
     */
    private val rtfPageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position != rtfPage) {
                rtfAdapter.setCurrentPosition(position)
                rtfPage = position
                viewModel.setCurrentIndex(InfoCardType.RTF, rtfPage)
            }
        }
    }
    private val rtaPageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position != rtaPage) {
                rtaAdapter.setCurrentPosition(position)
                rtaPage = position
                viewModel.setCurrentIndex(InfoCardType.RTA, rtaPage)
            }
        }
    }
    /**
     * Unlike the RTA and RTF callbacks, this one does not update its adapter and reports the index
     * under InfoCardType.T1.
     */
    private val ticketPageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position != ticketPage) {
                ticketPage = position
                viewModel.setCurrentIndex(InfoCardType.T1, ticketPage)
            }
        }
    }
    /**
     * Drives the collapsing header: during a transition the text alpha is 1 - progress, so at 0.5
     * the text is half transparent and swipe-refresh is off, because applyScrollProgress enables
     * it only at exactly 0.
     */
    private val motionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) = Unit
        override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
            applyScrollProgress(progress)
            binding.generalInfo.setTextAlpha(1f - progress)
        }

        override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) = Unit
        // Snaps to exact end values when a transition settles, so the stored progress and
        // swipe-refresh state match the final state whatever the last change event reported.
        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            when (currentId) {
                R.id.expanded -> {
                    applyScrollProgress(0f)
                    binding.generalInfo.setTextAlpha(1f)
                    binding.swipeRefresh.isEnabled = true
                }

                R.id.collapsed -> {
                    applyScrollProgress(1f)
                    binding.generalInfo.setTextAlpha(0f)
                    binding.swipeRefresh.isEnabled = false
                }
            }
        }
    }

    /**
     * Casts the host activity to MainActivity, so hosting this fragment in any other activity
     * throws ClassCastException when the adapter is first used.
     */
    private fun createTicketAdapter() = TicketInfoCardAdapter(
        labels,
        requireActivity() as MainActivity,
        serverTime = serverTime,
    )

    /**
     * Clicking a marketing push item routes it through handleSelectedTravelAction.
     */
    private fun createMarketingPushAdapter() =
        MarketingPushAdapter(glideUtils, ::handleSelectedTravelAction)

    /**
     * Item clicks open the entry in the web shop; the trailing lambda handles the adapter's second
     * callback by asking the view model to remove the entry.
     */
    private fun createSearchHistoryAdapter() = SearchHistoryAdapter(
        glideUtils,
        ::handleSelectedSearchHistoryItem,
        labels
    ) { forwardSearchHistoryEntry(it) }

    private fun forwardSearchHistoryEntry(searchHistoryEntity: SearchHistoryDisplayModel) {
        viewModel.removeSearchHistory(searchHistoryEntity)
    }

    /**
     * General info and info cards always reload; marketing pushes reload only while connected.
     * Called from pull-to-refresh, reconnect and onResume.
     */
    private fun refreshData() {
        viewModel.loadGeneralInfo()
        viewModel.loadInfoCards()
        if (networkStateLiveData.isConnected()) {
            viewModel.loadMarketingPush()
        }
    }

    /**
     * The size comparison must run before submitList, because currentList changes once the diff
     * commits; for example, going from 3 tickets to 2 jumps back to page 0, while 3 to 3 with new
     * content keeps the page and only re-animates the indicator.
     */
    private fun updateTicketList(it: List<TicketInfoCardDisplayModel>) {
        val pageReset = ticketAdapter.currentList.size != it.size
        // The commit callback runs once the new list is applied, and the post defers the reset to
        // the pager's message queue so setCurrentItem sees the new item count.
        ticketAdapter.submitList(it) {
            postTicketPageReset(pageReset)
        }
        // Visibility is updated at once from the new size rather than waiting for the diff to
        // commit.
        updateListVisibility(it.size, binding.ticketViewPager, binding.tabLayout, binding.textviewTickets)
    }

    private fun postTicketPageReset(pageReset: Boolean) {
        binding.ticketViewPager.post { resetTicketPage(pageReset) }
    }

    /**
     * setCurrentItem(0) also fires ticketPageCallback, which reports index 0 to the view model
     * when the page actually changed.
     */
    private fun resetTicketPage(pageReset: Boolean) {
        if (pageReset) {
            binding.ticketViewPager.setCurrentItem(0)
            ticketPage = 0
        }
        ticketIndicator.animateToPosition(ticketPage)
    }

    /**
     * Same size-triggered reset as the ticket list, applied to the RTA pager, its page field and
     * its indicator.
     */
    private fun updateRtaList(it: List<FavoriteInfoCard>) {
        val pageReset = rtaAdapter.currentList.size != it.size
        rtaAdapter.submitList(it) {
            postRtaPageReset(pageReset)
        }
        updateListVisibility(it.size, binding.viewPagerRta, binding.tabLayoutRta, binding.textviewTitleRta)
    }

    private fun postRtaPageReset(pageReset: Boolean) {
        binding.viewPagerRta.post { resetRtaPage(pageReset) }
    }

    private fun resetRtaPage(pageReset: Boolean) {
        if (pageReset) {
            binding.viewPagerRta.setCurrentItem(0)
            rtaPage = 0
        }
        rtaIndicator.animateToPosition(rtaPage)
    }

    /**
     * Same size-triggered reset as the ticket list, applied to the RTF pager, its page field and
     * its indicator.
     */
    private fun updateRtfList(it: List<FavoriteInfoCard>) {
        val pageReset = rtfAdapter.currentList.size != it.size
        rtfAdapter.submitList(it) {
            postRtfPageReset(pageReset)
        }
        updateListVisibility(it.size, binding.viewPagerRtf, binding.tabLayoutRtf, binding.titleRtfTextview)
    }

    private fun postRtfPageReset(pageReset: Boolean) {
        binding.viewPagerRtf.post { resetRtfPage(pageReset) }
    }

    private fun resetRtfPage(pageReset: Boolean) {
        if (pageReset) {
            binding.viewPagerRtf.setCurrentItem(0)
            rtfPage = 0
        }
        rtfIndicator.animateToPosition(rtfPage)
    }

    /**
     * Size 0 hides the pager, tabs and title; size 1 shows pager and title but no tab row; 2 or
     * more shows all three.
     */
    private fun updateListVisibility(
        size: Int,
        viewPager2: ViewPager2,
        tabLayout: TabLayout,
        title: TsTextView
    ) {
        viewPager2.visibility = if (size > 0) View.VISIBLE else View.GONE
        tabLayout.visibility = if (size > 1) View.VISIBLE else View.GONE
        title.visibility = if (size > 0) View.VISIBLE else View.GONE
    }

    /**
     * Each page callback is registered before its mediator is attached; attach requires the pager
     * to already have an adapter, so this must run after the adapters are assigned in setupPagers.
     */
    private fun setupTabLayouts() {
        binding.viewPagerRta.registerOnPageChangeCallback(rtaPageCallback)
        // The mediator creates one tab per adapter item and keeps tab and page selection in sync;
        // the configure function passed here leaves each tab as created, with no text or icon.
        TabLayoutMediator(
            binding.tabLayoutRta,
            binding.viewPagerRta,
            ::ignoreTabSelectionRta
        ).also(tabMediators::add).attach()
        binding.viewPagerRtf.registerOnPageChangeCallback(rtfPageCallback)
        TabLayoutMediator(
            binding.tabLayoutRtf,
            binding.viewPagerRtf,
            ::ignoreTabSelectionRtf
        ).also(tabMediators::add).attach()
        binding.ticketViewPager.registerOnPageChangeCallback(ticketPageCallback)
        TabLayoutMediator(
            binding.tabLayout,
            binding.ticketViewPager,
            ::ignoreTabSelection
        ).also(tabMediators::add).attach()
    }

    private fun ignoreTabSelection(tab: TabLayout.Tab, pos: Int) {
    }

    private fun ignoreTabSelectionRta(tab: TabLayout.Tab, pos: Int) {
    }

    private fun ignoreTabSelectionRtf(tab: TabLayout.Tab, pos: Int) {
    }

    /**
     * Unregisters from the current view's pagers; the same callback objects are registered again
     * on the next view by setupTabLayouts.
     */
    private fun removePageCallbacks() {
        binding.viewPagerRta.unregisterOnPageChangeCallback(rtaPageCallback)
        binding.viewPagerRtf.unregisterOnPageChangeCallback(rtfPageCallback)
        binding.ticketViewPager.unregisterOnPageChangeCallback(ticketPageCallback)
    }

    /**
     * The click lambda receives an InfoCardOffer and opens it in the web shop.
     */
    private fun createRtaAdapter() = RtaInfoCardDelegate(
        labels, viewModel,
        requireActivity() as MainActivity
    ) {
        openRtaOffer(it)
    }

    /**
     * Builds the shop offer URL from the offer's infocardId and connectionId and opens it in the
     * web fragment.
     */
    private fun openRtaOffer(offer: InfoCardOffer) {
        findNavController().navigate(
            WebFragmentDirections.toWebFragment(
                TicketShopUrl(requireContext()).getOfferUrlWithConnection(
                    offer.infocardId,
                    offer.connectionId
                )
            )
        )
    }

    private fun createRtfAdapter() = TimetableInfoCardDelegate(
        labels, viewModel, requireActivity() as MainActivity
    )

    /**
     * Order matters: adapters first, then indicators, then tab layouts, because the mediators fail
     * to attach to a pager without an adapter.
     */
    private fun setupPagers() {
        binding.viewPagerRtf.adapter = rtfAdapter
        binding.viewPagerRta.adapter = rtaAdapter
        binding.ticketViewPager.adapter = ticketAdapter
        rtaIndicator.setPager(binding.viewPagerRta)
        rtfIndicator.setPager(binding.viewPagerRtf)
        ticketIndicator.setPager(binding.ticketViewPager)

        setupTabLayouts()
    }

    /**
     * skipInitialValue drops the state present at subscription, so only a later change to
     * connected triggers a reload; the initial load is already covered by onResume.
     */
    private fun observeNetworkState() {
        networkStateLiveData
            .skipInitialValue()
            .observe(viewLifecycleOwner) {
                if (it) {
                    refreshData()
                }
            }
    }

    /**
     * Asks only when no location permission is held and the activity intent carries extras; a
     * missing "show_login" key reads as false and still requests, while null extras skip the
     * request.
     */
    private fun requestLocationPermission() {
        val context = requireContext()
        if (!LocationPermissions.hasLocationPermission(context)) {
            requireActivity().intent?.extras?.let {
                if (!it.getBoolean("show_login")) {
                    LocationPermissions.requestLocationPermission(
                        registerForActivityResult(
                            ActivityResultContracts.RequestMultiplePermissions()
                        ) { permissions ->
                            if (permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                                permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
                            ) {
                                viewModel.loadMarketingPush()
                                viewModel.loadInfoCards()
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * The button text is the translated label with a trailing character appended; a click opens
     * the shop's offer URL.
     */
    private fun setupAdditionalOffers() {
        val additionalOffers = "${labels.translate("homescreen.tabs.additionalOffers")} \u203a"
        binding.saveButton.text = additionalOffers
        binding.saveButton.setOnClickListener {
            findNavController().navigate(
                WebFragmentDirections.toWebFragment(TicketShopUrl(requireActivity()).offerUrl)
            )
        }
    }

    /**
     * Only the first component of the emitted value is used: RTF and RTA rebind every card, and T1
     * causes no change.
     */
    private fun observeInfoCards() {
        viewModel.infoCardType.observe(viewLifecycleOwner) { (infoCardType, _) ->
            when (infoCardType) {
                InfoCardType.T1 -> {
                }

                InfoCardType.RTF -> rtfAdapter.notifyAllItemsChanged()
                InfoCardType.RTA -> rtaAdapter.notifyAllItemsChanged()
            }
        }
    }

    /**
     * Each list feeds its update function, which submits the list, resets the page if needed and
     * toggles the carousel's visibility.
     */
    private fun observeTabData() {
        viewModel.rtaList.observe(viewLifecycleOwner, ::updateRtaList)
        viewModel.rtfList.observe(viewLifecycleOwner, ::updateRtfList)
        viewModel.ticketList.observe(viewLifecycleOwner, ::updateTicketList)
    }

    /**
     * A null or empty history hides the title, the direction button and the list; the button also
     * needs at least one timetable or reservation-only entry, and submitList(null) clears the
     * adapter.
     */
    private fun observeSearchHistory() {
        viewModel.searchHistory.observe(viewLifecycleOwner) {
            binding.searchHistoryTitleTextView.isVisible = it.isNullOrEmpty().not()
            binding.searchHistoryChangeDirectionButton.isVisible =
                !it.isNullOrEmpty() && it.any { entry -> entry.isTimetableOrReservationOnly }
            binding.searchHistoryRecyclerView.isVisible = it.isNullOrEmpty().not()
            searchHistoryAdapter.submitList(it)
        }
    }

    /**
     * A Success toggles the section on whether the list is null or empty; among failures only
     * ForceUpdateException is passed to the error handler, and all others are dropped.
     */
    private fun observeMarketingPush() {
        viewModel.marketingPush.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Success -> {
                    binding.marketingPushTitleTextView.isVisible = response.value.isNullOrEmpty().not()
                    binding.marketingPushRecyclerView.isVisible = response.value.isNullOrEmpty().not()
                    marketingPushAdapter.submitList(response.value)
                }

                is Response.Failure -> {
                    when (response.throwable) {
                        is ForceUpdateException -> {
                            errorHandler.handleError(requireActivity(), response.throwable)
                        }
                    }
                }

                is Response.Loading -> Unit
            }
        }

        // Loading forces the title visible but does not hide it when loading ends; only a Success
        // with an empty or null list hides it again.
        viewModel.marketingLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.marketingPushTitleTextView.isVisible = true
            }
            binding.marketingPushProgressBarBackground.isVisible = it
            binding.marketingPushProgressBar.isVisible = it
        }
    }

    /**
     * Any non-null info clears the badge image, switches the button colour and sets the status bar
     * appearance to true; null restores the header background drawable, the other colour and
     * false. The info view receives the value in both cases.
     */
    private fun observeGeneralInfo() {
        viewModel.generalInfo.observe(viewLifecycleOwner) { info ->
            if (info != null) {
                binding.badgeImage.setImageDrawable(null)
                binding.saveButton.setTextColor(resources.getColor(R.color.home_header_text_info, null))
                (requireActivity() as MainActivity).setStatusBarAppearance(true)
            } else {
                binding.badgeImage.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.home_header_background,
                        null
                    )
                )
                binding.saveButton.setTextColor(resources.getColor(R.color.home_header_text, null))
                (requireActivity() as MainActivity).setStatusBarAppearance(false)
            }
            binding.generalInfo.show(requireActivity(), info, ::openGeneralInfoDetail)
        }
    }

    /**
     * The GeneralInfo is serialised to JSON with GsonProvider and passed as a navigation argument.
     */
    private fun openGeneralInfoDetail(it: GeneralInfo) {
        findNavController().navigate(
            GeneralInfoDetailFragmentDirections.actionGeneralInfoDetail(GsonProvider.gson.toJson(it))
        )
    }

    /**
     * Null errors are skipped, so the view model can clear its error value without triggering the
     * handler.
     */
    private fun observeErrors() {
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                errorHandler.handleError(requireActivity(), error)
            }
        }
    }

    private fun observeRefreshing() {
        viewModel.refreshing.observe(viewLifecycleOwner) { refreshing ->
            binding.swipeRefresh.isRefreshing = refreshing
        }
    }

    /**
     * canScrollVertically(-1) checks whether the scroll view can still move upward, so the pull
     * gesture starts only when the content is at its top.
     */
    private fun setupSwipeRefresh() {
        binding.swipeRefresh.run {
            setOnRefreshListener {
                refreshData()
            }
            setOnChildScrollUpCallback { _, _ ->
                binding.scrollView.canScrollVertically(-1)
            }
        }
    }

    /**
     * Each carousel shows or hides its error header and error layout together; all three retry
     * buttons reload info cards.
     */
    private fun observeInfoCardVisibility() {
        viewModel.rtfErrorVisible.observe(viewLifecycleOwner) {
            binding.viewErrorRtfHeader.visibility = if (it) View.VISIBLE else View.GONE
            binding.errorLayoutViewRtf.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.rtaErrorVisible.observe(viewLifecycleOwner) {
            binding.viewErrorRtaHeader.visibility = if (it) View.VISIBLE else View.GONE
            binding.errorLayoutViewRta.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.ticketErrorVisible.observe(viewLifecycleOwner) {
            binding.errorTicketHeaderView.visibility = if (it) View.VISIBLE else View.GONE
            binding.errorTicketLayoutView.visibility = if (it) View.VISIBLE else View.GONE
        }
        binding.errorLayoutViewRtf.setRetryListener(::onRetryClicked)
        binding.errorLayoutViewRta.setRetryListener(::onRetryClicked)
        binding.errorTicketLayoutView.setRetryListener(::onRetryClicked)
    }

    private fun onRetryClicked(view: View) {
        viewModel.loadInfoCards()
    }

    /**
     * Reapplies the stored progress to a fresh view; for example, a stored 1 restores the
     * collapsed header with text alpha 0 and swipe-refresh off.
     */
    private fun applyMotionLayoutState() {
        binding.motionLayout.setTransitionListener(motionListener)
        binding.motionLayout.progress = motionProgress
        binding.generalInfo.setTextAlpha(1f - motionProgress)
        binding.swipeRefresh.isEnabled = motionProgress == 0f
    }

    /**
     * The base URL is chosen by push type, and buildMarketingPushUrl supplies the JSON action data
     * for the web fragment.
     */
    private fun handleSelectedTravelAction(travelAction: MarketingPush) {
        val url = when (travelAction.type) {
            TravelActionType.TIMETABLE -> TicketShopUrl(requireContext()).timetableUrl
            TravelActionType.SEASON_TICKET -> TicketShopUrl(requireContext()).routesUrl
            TravelActionType.SHOP_ENTRY -> TicketShopUrl(requireContext()).shopEntryUrl
            else -> ""
        }
        val directions = WebFragmentDirections.toWebFragment(
            url = url,
            actionJson = buildMarketingPushUrl(travelAction)
        )
        findNavController().navigate(directions)
    }

    /**
     * The when is exhaustive over SearchEntryType, and RESERVATION_ONLY shares the timetable URL.
     */
    private fun handleSelectedSearchHistoryItem(searchHistoryEntity: SearchHistoryDisplayModel) {
        val url: String = when (searchHistoryEntity.toEntryType()) {
            SearchEntryType.TIMETABLE,
            SearchEntryType.RESERVATION_ONLY ->
                TicketShopUrl(requireContext()).timetableUrl

            SearchEntryType.SEASON_TICKET ->
                TicketShopUrl(requireContext()).routesUrl

            SearchEntryType.SHOP_ENTRY ->
                TicketShopUrl(requireContext()).shopEntryUrl
        }
        val directions = WebFragmentDirections.toWebFragment(
            url = url,
            actionJson = buildSearchHistoryUrl(searchHistoryEntity)
        )
        findNavController().navigate(directions)
    }

    /**
     * Timetable, reservation-only and season-ticket entries become TravelActionWebData JSON,
     * including swapDirections; shop entries become a Selection whose entrypointId is URL-encoded,
     * so "a b" becomes "a+b", or is null when absent.
     */
    private fun buildSearchHistoryUrl(searchHistoryEntity: SearchHistoryDisplayModel) =
        when (searchHistoryEntity.toEntryType()) {
            SearchEntryType.TIMETABLE,
            SearchEntryType.RESERVATION_ONLY,
            SearchEntryType.SEASON_TICKET -> GsonProvider.gson.toJson(
                TravelActionWebData(
                    stopLocationId = searchHistoryEntity.id,
                    stopLocationDisplayValue = searchHistoryEntity.from,
                    stopLocationTarget = searchHistoryEntity.to,
                    customerVias = searchHistoryEntity.customerVias,
                    entrypointId = searchHistoryEntity.entrypointId,
                    swapDirections = searchHistoryEntity.swapDirections,
                )
            )

            SearchEntryType.SHOP_ENTRY -> GsonProvider.gson.toJson(
                ShopTravelActionWebData(
                    selection = Selection(searchHistoryEntity.entrypointId?.let {
                        URLEncoder.encode(it, "UTF-8")
                    })
                )
            )
        }

    /**
     * Unlike the search history version, entrypointId here is the lowercased type name, so
     * SEASON_TICKET gives "season_ticket", and swapDirections is not set.
     */
    private fun buildMarketingPushUrl(travelAction: MarketingPush) =
        when (travelAction.type) {
            TravelActionType.TIMETABLE, TravelActionType.SEASON_TICKET -> GsonProvider.gson.toJson(
                TravelActionWebData(
                    stopLocationId = travelAction.id,
                    stopLocationDisplayValue = travelAction.from,
                    stopLocationTarget = travelAction.to,
                    customerVias = travelAction.customerVias,
                    entrypointId = travelAction.type?.name?.lowercase(),
                )
            )

            TravelActionType.SHOP_ENTRY -> GsonProvider.gson.toJson(
                ShopTravelActionWebData(
                    selection = Selection(travelAction.entrypoint?.id?.let {
                        URLEncoder.encode(
                            it,
                            "UTF-8"
                        )
                    })
                )
            )

            else -> ""
        }

    /**
     * binding is assigned first because every setup step uses it; observers registered with
     * viewLifecycleOwner are removed automatically when this view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TabbedPageBinding.bind(view)
        observeNetworkState()
        requestLocationPermission()
        setupAdditionalOffers()
        observeGeneralInfo()
        observeTabData()
        observeInfoCards()
        observeSearchHistory()
        observeMarketingPush()
        observeErrors()
        observeRefreshing()
        setupSwipeRefresh()
        observeInfoCardVisibility()
        applyMotionLayoutState()
        setupPagers()

        binding.secondaryButton.setOnClickListener(::openTicketShop)
        binding.searchHistoryRecyclerView.adapter = searchHistoryAdapter
        binding.marketingPushRecyclerView.adapter = marketingPushAdapter

        binding.searchHistoryChangeDirectionButton.setOnClickListener(::onTicketButtonClick)

        // Refresh the home screen widgets whenever the view model signals a refresh while started
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns, so refreshState is collected again on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.refreshState.collect {
                    requireContext().refreshInfocardWidgets()
                }
            }
        }
    }

    /**
     * Bound to the search history direction button; the view model decides what the click does.
     */
    private fun onTicketButtonClick(view: View) {
        viewModel.onTicketButtonClicked()
    }

    /**
     * Stores the progress only when it changes and allows swipe-refresh only at exactly 0, so any
     * partial collapse blocks the pull gesture.
     */
    private fun applyScrollProgress(value: Float) {
        if (motionProgress != value) {
            motionProgress = value
            binding.swipeRefresh.isEnabled = value == 0f
        }
    }

    /**
     * Opens the shop's ticket URL in the web fragment.
     */
    private fun openTicketShop(view: View) {
        findNavController().navigate(
            WebFragmentDirections.toWebFragment(TicketShopUrl(requireActivity()).ticketUrl)
        )
    }

    /**
     * The adapters are fields of the fragment, so removing them from the old view's pagers and
     * lists releases that view while the adapters stay for the next one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removePageCallbacks()
        tabMediators.forEach { it.detach() }
        tabMediators.clear()
        binding.viewPagerRtf.adapter = null
        binding.viewPagerRta.adapter = null
        binding.ticketViewPager.adapter = null
        binding.searchHistoryRecyclerView.adapter = null
        binding.marketingPushRecyclerView.adapter = null
    }

    /**
     * Marks the screen visible to the view model and reloads when connected; this covers the first
     * load, because the network observer skips its initial value.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setVisible(true)
        if (networkStateLiveData.isConnected()) {
            refreshData()
        }
    }

    /**
     * Marks the screen hidden and stops the view model's timer; onResume sets it visible again.
     */
    override fun onPause() {
        super.onPause()
        viewModel.setVisible(false)
        viewModel.stopTimer()
    }
}
