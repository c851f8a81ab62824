/*
 * Shows the current-journey tickets in one RecyclerView, built from a ConcatAdapter of header,
 * progress, ticket-card and empty-state adapters and fed by CurrentJourneyViewModel LiveData.
 * onViewCreated binds the view, builds the adapters and then subscribes to tickets, hasMore,
 * loading and endReached. Each observer updates one adapter, the no-tickets message or the swipe
 * spinner. onResume restarts the view model's timer and reloads all pages, and onPause stops it.
 * labels and serverTime must be set before the view is created.
 */
package currentjourney

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.config.TimeProvider
import app.ticket.infocards2.TicketInfoCardAdapter
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import app.ui.binding.SwipeListBinding
import app.ui.paging.EmptyStateAdapter
import app.ui.paging.ListItemType
import app.ui.paging.ProgressAdapter
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ts.features.myTickets.myTicket.TicketHeaderAdapter
import labels.LabelStore

class TicketListFragment : BaseFragment(ResourceIds2.ticketListLayout) {
    private val viewModel: CurrentJourneyViewModel by viewModels()
    private lateinit var binding: SwipeListBinding
    private lateinit var ticketInfoCardAdapter: TicketInfoCardAdapter
    private lateinit var parentAdapter: ConcatAdapter
    lateinit var labels: LabelStore
    lateinit var serverTime: TimeProvider

    override fun onResume() {
        super.onResume()
        viewModel.timerActive = true
        viewModel.resetTimer()
        viewModel.reloadAllPages()
    }

    override fun onPause() {
        super.onPause()
        viewModel.timerActive = false
        viewModel.stopTimer()
    }

    private val emptyStateAdapter = EmptyStateAdapter {
        showProgressOnLoad()
    }

    private val progressAdapter = ProgressAdapter {
        retryLoad()
    }
    /**
     * Built lazily so labels is read only when setupRecyclerView first touches this adapter. An
     * eager value would read the lateinit labels when the fragment is constructed.
     */
    private val buttonAdapter by lazy {
        createButtonAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SwipeListBinding.bind(view)

        setupRecyclerView()
        observeViewModel()
        setupSwipeRefresh()
    }

    private fun createButtonAdapter(): TicketHeaderAdapter = TicketHeaderAdapter(
        isPastJourney = false,
        labels = labels
    )

    private fun setupRecyclerView() {
        val mainActivity = requireActivity() as MainActivity

        ticketInfoCardAdapter = TicketInfoCardAdapter(
            labels = labels,
            mainActivity = mainActivity,
            isForViewPager = false,
            serverTime = serverTime
        )

        // The order here is the on-screen order: header, progress row, ticket cards, then the
        // empty-state row.
        parentAdapter = ConcatAdapter(
            buttonAdapter, progressAdapter, ticketInfoCardAdapter, emptyStateAdapter
        )

        binding.recyclerView.adapter = parentAdapter
    }

    private fun observeViewModel() {
        viewModel.tickets.observe(viewLifecycleOwner) { newList ->
            updateTicketList(newList)
        }

        viewModel.hasMore.observe(viewLifecycleOwner) { hasMore ->
            updateButtonVisibility(hasMore)
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            setRefreshing(isLoading)
        }
        viewModel.endReached.observe(viewLifecycleOwner) { isEndReached ->
            updateLoadingState(isEndReached)
        }
    }

    private fun updateTicketList(tickets: List<TicketInfoCardDisplayModel>) {
        binding.noTicketsMessageTextView.visibility = if (tickets.isEmpty()) View.VISIBLE else View.GONE
        ticketInfoCardAdapter.submitList(tickets)
    }

    private fun updateButtonVisibility(show: Boolean) {
        // True shows a single BUTTON row after the cards. Its callback goes through
        // showProgressOnLoad, which swaps the button for a PROGRESS row and loads more journeys.
        emptyStateAdapter.submitList(if (show) listOf(ListItemType.BUTTON) else emptyList())
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    private fun updateLoadingState(loading: Boolean) {
        // A true endReached value shows the progress row and clears both the message and the
        // empty-state rows.
        if (loading) {
            progressAdapter.show()
            binding.noTicketsMessageTextView.visibility = View.GONE
            emptyStateAdapter.submitList(emptyList())
        } else {
            progressAdapter.hide()
            // The message is recomputed only while it is hidden. If updateTicketList already
            // showed it, it stays; otherwise it appears when there are no ticket cards.
            if (binding.noTicketsMessageTextView.visibility != View.VISIBLE) {
                binding.noTicketsMessageTextView.visibility =
                    if (ticketInfoCardAdapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        }
    }

    private fun showProgress() {
        emptyStateAdapter.submitList(listOf(ListItemType.PROGRESS))
        viewModel.loadMoreCurrentJourneys()
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            onRefreshGesture(binding)
        }
    }

    private fun onRefreshGesture(binding: SwipeListBinding) {
        viewModel.refresh()
        // The spinner is cleared at once; later loading values from the view model set it again
        // through setRefreshing.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showProgressOnLoad() {
        showProgress()
    }

    /**
     * The progress row's retry callback starts over with a full refresh instead of loading the
     * next page.
     */
    private fun retryLoad() {
        viewModel.refresh()
    }
}
