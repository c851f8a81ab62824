/*
 * Shows a ticket's info cards in a swipe-to-refresh list made of a header, a retry row, the cards
 * and a footer row. onViewCreated binds the view, builds the adapters, then subscribes to the view
 * model's tickets, hasMore, loading and empty streams, and onStart asks the view model to load
 * journeys. The ProgressAdapter callback swaps the footer to a progress row and requests the next
 * page, while the retry row and the swipe gesture both call refresh. The no-tickets text view is
 * shared state written by both the tickets and empty observers.
 */
package app.infocards

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import app.config.TimeProvider
import app.ticket.infocards2.TicketInfoCardAdapter
import app.ui.paging.ListItemType
import app.ui.paging.ProgressAdapter
import app.ui.paging.RetryAdapter
import app.ui.binding.SwipeListBinding
import at.talrerix.ticketing.MainActivity
import at.talrerix.ticketing.R
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.features.myTickets.myTicket.TicketHeaderAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import labels.LabelStore

@AndroidEntryPoint
class TicketInfoCardsFragment : BaseFragment(R.layout.swipe_list) {

    @Inject
    lateinit var labels: LabelStore
    @Inject
    lateinit var serverTime: TimeProvider
    private val viewModel: PastJourneyViewModel by viewModels()
    private lateinit var binding: SwipeListBinding
    private val progressAdapter = ProgressAdapter {
        showProgress()
    }
    private val retryAdapter = RetryAdapter {
        viewModel.refresh()
    }
    private lateinit var parentAdapter: ConcatAdapter
    private lateinit var ticketInfoCardAdapter: TicketInfoCardAdapter
    private lateinit var headerAdapter: TicketHeaderAdapter

    override fun onStart() {
        super.onStart()
        // onStart runs on every start, not once per view, so journeys are requested again each
        // time the fragment becomes visible.
        viewModel.loadJourneys()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SwipeListBinding.bind(view)

        setupAdapters()
        observeViewModel()
        setupSwipeRefresh()
    }

    private fun setupAdapters() {
        headerAdapter = TicketHeaderAdapter(true, labels)
        val activity = requireActivity() as MainActivity
        ticketInfoCardAdapter = TicketInfoCardAdapter(labels, activity, false, true, serverTime)
        // The ConcatAdapter order is the on-screen order: header, retry row, cards, footer.
        // setupAdapters must run before observeViewModel, because the observers use these lateinit
        // adapters.
        parentAdapter = ConcatAdapter(headerAdapter, retryAdapter, ticketInfoCardAdapter, progressAdapter)
        binding.recyclerView.adapter = parentAdapter
    }

    private fun observeViewModel() {
        viewModel.tickets.observe(viewLifecycleOwner) { data ->
            updateTicketCards(data)
        }

        viewModel.hasMore.observe(viewLifecycleOwner) { data ->
            updateFooterButton(data)
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            updateRefreshing(isLoading)
        }

        viewModel.empty.observe(viewLifecycleOwner) { isEmpty ->
            updateEmptyMessage(isEmpty)
        }
    }

    private fun updateTicketCards(ticketCards: List<TicketInfoCardDisplayModel>) {
        // The message follows this list alone: an empty list makes it VISIBLE, even if the empty
        // observer has just hidden it.
        binding.noTicketsMessageTextView.visibility = if (ticketCards.isEmpty()) View.VISIBLE else View.GONE
        ticketInfoCardAdapter.submitList(ticketCards)
    }

    private fun updateFooterButton(shouldOfferRetry: Boolean) {
        // Receives the hasMore value: true puts a single BUTTON row in the footer, and false
        // clears the footer.
        val items = if (shouldOfferRetry) listOf(ListItemType.BUTTON) else listOf()
        progressAdapter.submitList(items)
    }

    private fun updateRefreshing(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    private fun updateEmptyMessage(isEmpty: Boolean) {
        if (isEmpty) {
            // In the empty state the retry row replaces both the message and the footer. If a
            // progress row was showing, it is removed as well.
            retryAdapter.show()
            binding.noTicketsMessageTextView.visibility = View.GONE
            progressAdapter.submitList(listOf())
        } else {
            // The retry row hides. If the message is already visible, this branch leaves it
            // untouched. Otherwise the message follows the card count.
            retryAdapter.hide()
            if (binding.noTicketsMessageTextView.visibility != View.VISIBLE) {
                binding.noTicketsMessageTextView.visibility = if (ticketInfoCardAdapter.itemCount == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    private fun showProgress() {
        progressAdapter.submitList(listOf(ListItemType.PROGRESS))
        viewModel.loadNextPage()
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
            // The swipe spinner is cleared at once, but the loading observer can turn it back
            // on.
            binding.swipeRefresh.isRefreshing = false
        }
    }

}
