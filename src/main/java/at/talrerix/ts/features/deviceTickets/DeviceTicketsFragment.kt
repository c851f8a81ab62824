/*
 * Shows device tickets in a bottom sheet. When the view is created it asks the view model to fetch
 * tickets for the id argument, and LiveData observers then fill a ViewPager2, a loading bar, an
 * error view and notice texts. Each ticket emission goes through updateTickets, which replaces the
 * pager adapter and stores currentTicket. The back and forward buttons and the page callback read
 * that field to find the bounds and build labels. The view model timer runs only between onResume
 * and onPause.
 */
package at.talrerix.ts.features.deviceTickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PagerScreenBinding
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.ui.pritaLia.GeneralPritaLia
import at.talrerix.ts.views.custom.BottomSheetHeightConfig
import javax.inject.Inject
import labels.LabelStore

class DeviceTicketsFragment : DeviceTicketsBaseBottomSheet(), BottomSheetHeightConfig {

    /**
     * id selects which tickets are fetched, while index and isMultiTicket choose the page shown
     * first.
     */
    private val args by navArgs<DeviceTicketsFragmentArgs>()
    private val viewModel by viewModels<DeviceTicketsViewModel>()
    private var pagerAdapter: PritaLiaPagerAdapter? = null

    /**
     * Holds the last ticket that was not cancelled and is null until the first emission; the
     * paging code reads it to find the last index and the total.
     */
    private var currentTicket: GeneralPritaLia? = null
    lateinit var binding: PagerScreenBinding

    @Inject
    lateinit var labels: LabelStore

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_device_tickets, container, false)
    }

    /**
     * Started here and stopped in onPause, so the timer runs only while the sheet is resumed.
     */
    override fun onResume() {
        super.onResume()
        viewModel.startTimer()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PagerScreenBinding.bind(view)

        setupBottomSheetBehaviour(requireContext(), view.parent as View)
        // Nothing is fetched when id is null, and the retry listener makes the same check.
        args.id?.let { viewModel.fetchDeviceTickets(it) }
        disableNestedScrolling(binding.pager)
        binding.setupNavigationButtons()
        binding.setupPageListener()
        binding.setupRetry()
        // Both texts start hidden, and only the notifications observer makes them visible.
        binding.titleText.visibility = View.GONE
        binding.subtitleText.visibility = View.GONE
        binding.toolbar.setCloseButtonAction { dismiss() }
        observeViewModel()
    }

    private fun observeViewModel() {
        with(viewModel) {
            observeInfo()
            observeTickets()
            observeLoading()
            observeErrorState()
        }
    }

    private fun PagerScreenBinding.setupNavigationButtons() {
        backButton.setOnClickListener {
            previousPage()
        }

        menuButton.setOnClickListener {
            nextPage()
        }
    }

    private fun PagerScreenBinding.nextPage() {
        // Stops at the last ticket. If currentTicket or its list is null, the comparison is false
        // and the step is still attempted.
        if (currentTicket?.deviceTickets?.lastIndex == pager.currentItem) return
        pager.currentItem = pager.currentItem + 1
    }

    private fun PagerScreenBinding.previousPage() {
        if (pager.currentItem == 0) return
        pager.currentItem = pager.currentItem - 1
    }

    private fun PagerScreenBinding.setupPageListener() {
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The label gets a one-based position and the total, so the first of three tickets
                // passes 1 and 3.
                emptyText.text =
                    labels.translate(
                        "pritalia.ticketnavigation.title",
                        position + 1,
                        currentTicket?.deviceTickets?.size
                    )
                // The forward button hides on the last page and the back button on the first; with
                // three tickets, position 2 shows only back.
                menuButton.isVisible = currentTicket?.deviceTickets?.lastIndex != position
                backButton.isVisible = position != 0
            }
        })
    }

    private fun PagerScreenBinding.setupRetry() {
        errorView.setRetryListener {
            args.id?.let { viewModel.fetchDeviceTickets(it) }
        }
    }

    private fun DeviceTicketsViewModel.observeErrorState() {
        // The error view and the pager are never shown together, since each takes the opposite of
        // the same value.
        showEmptyState.observe(viewLifecycleOwner) { isUndoing ->
            binding.errorView.isVisible = isUndoing
            binding.pager.isVisible = !isUndoing
        }
    }

    private fun DeviceTicketsViewModel.observeLoading() {
        isLoading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }
    }

    private fun DeviceTicketsViewModel.observeInfo() {
        notifications.observe(viewLifecycleOwner) { notifications ->
            binding.titleText.isVisible = notifications.isFreshOrder
            binding.titleText.text = labels.translate(
                "postcheckout.pritalia.mobile.obtainment.information",
                notifications.freshOrderMinutes
            )
            // When both flags are set, the when below picks the future-validity text because that
            // branch is checked first.
            binding.subtitleText.isVisible = notifications.isExpired || notifications.isValidInFuture
            when {
                notifications.isValidInFuture -> {
                    binding.subtitleText.text = labels.translate(
                        "ticket.order.mobile.validInFuture",
                        notifications.formatValidFromDateTime()
                    )
                }

                notifications.isExpired -> {
                    binding.subtitleText.text = labels.translate(
                        "ticket.order.mobile.invalid",
                    )
                }
            }
        }
    }

    private fun DeviceTicketsViewModel.observeTickets() {
        pritaLia.observe(viewLifecycleOwner) {
            it?.let(::updateTickets)
        }
    }

    private fun updateTickets(ticket: GeneralPritaLia) {
        // A cancelled ticket closes the sheet at once and leaves currentTicket and the pager as
        // they were.
        if (ticket.isCancelled) {
            dismiss()
            return
        }

        // A ticket has arrived, so any earlier error state is cleared here as well.
        binding.errorView.isVisible = false
        binding.pager.isVisible = true
        currentTicket = ticket

        // Paging controls appear only when there are two or more tickets.
        val showNavigation = ticket.deviceTickets.size > 1
        binding.contentLayout.isVisible = showNavigation
        // A new adapter is built from the whole ticket on every emission, not just the first.
        pagerAdapter =
            PritaLiaPagerAdapter(
                this@DeviceTicketsFragment,
                ticket,
                args.isMultiTicket,
            )
        binding.pager.adapter = pagerAdapter
        // An explicit index wins. The default -1 falls through to isMultiTicket, which opens the
        // last ticket; if neither applies, no page is set here.
        when {
            args.index != -1 -> binding.pager.setCurrentItem(args.index, false)
            args.isMultiTicket -> binding.pager.setCurrentItem(ticket.deviceTickets.lastIndex, false)
        }
        // The overscroll effect on the pager's first child, if it has one, follows showNavigation,
        // so a single ticket shows none.
        binding.pager.getChildAt(0)?.overScrollMode = if (showNavigation) {
            View.OVER_SCROLL_ALWAYS
        } else {
            View.OVER_SCROLL_NEVER
        }
    }
}
