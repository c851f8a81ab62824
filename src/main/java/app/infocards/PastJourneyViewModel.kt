/*
 * Pages past ticket info cards into LiveData for a screen. loadNextPage, loadJourneys and refresh
 * move a page counter and push it into pageFlow. Each page number of zero or more switches the
 * repository observation to that page's item count, and each list it emits is published with a
 * flag saying whether more remain. Page loads run in their own coroutines, and failed pages are
 * kept in loadedPages to be requested again on the next page advance. A logout event resets all
 * state.
 */
package app.infocards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartItemCountHolder
import logging.AppLogger
import app.paging.PageItemCount
import app.ticket.infocards.TicketInfoCardsRepository
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import java.util.concurrent.ConcurrentSkipListSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PastJourneyViewModel(
    private val ticketInfoCardsRepository: TicketInfoCardsRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    companion object {
        /**
         * -1 means no page has been requested yet; the first loadNextPage moves to page 0.
         */
        private const val STARTING_PAGE = -1
    }

    private val ticketsLiveData = MutableLiveData<List<TicketInfoCardDisplayModel>>()
    val tickets: LiveData<List<TicketInfoCardDisplayModel>> = ticketsLiveData

    private val hasMoreLiveData = MutableLiveData(false)
    val hasMore: LiveData<Boolean> = hasMoreLiveData

    private val loadingLiveData = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingLiveData

    private val emptyLiveData = MutableLiveData(false)
    val empty: LiveData<Boolean> = emptyLiveData

    private var currentPage = STARTING_PAGE
    /**
     * Being a StateFlow, it ignores a value equal to its current one, so setting the same page
     * twice does not restart the observation.
     */
    private val pageFlow = MutableStateFlow(STARTING_PAGE)

    // Pages whose last load failed and have to be requested again
    private val loadedPages = ConcurrentSkipListSet<Int>()

    init {
        viewModelScope.launch {
            launch {
                observePastTickets()
            }
            launch {
                CartItemCountHolder.logoutEvents().collect {
                    AppLogger.log("Logout event received")
                    // After logout the shown tickets and paging are cleared, so the next load
                    // starts again at page 0.
                    resetState()
                }
            }
        }
    }

    private suspend fun observePastTickets() {
        // A reset to STARTING_PAGE emits nothing past this filter, so the previous page's
        // observation stays active until a page of 0 or more arrives.
        pageFlow.filter { it >= 0 }
            .flatMapLatest { page ->
                ticketInfoCardsRepository.observeTicketInfoCards(PageItemCount.forPage(page), true)
            }
            .flowOn(ioDispatcher)
            .collectLatest { displayModels ->
                ticketsLiveData.value = displayModels
                // Example: 20 models shown of 25 counted gives hasMore true; 25 of 25 with no
                // failed pages gives false.
                val totalCount = ticketInfoCardsRepository.countJourneys(true)
                // Stays true until every ticket is shown and no page is waiting for a retry
                hasMoreLiveData.value = !(displayModels.size >= totalCount && loadedPages.isEmpty())
            }
    }

    private fun resetState() {
        setPage(STARTING_PAGE)
        loadedPages.clear()
        ticketsLiveData.value = emptyList()
        hasMoreLiveData.value = false
        loadingLiveData.value = false
        emptyLiveData.value = false
    }

    private fun setPage(page: Int) {
        currentPage = page
        // currentPage changes at once, while pageFlow gets the value in a later coroutine.
        viewModelScope.launch {
            pageFlow.emit(page)
        }
    }

    fun loadJourneys() {
        viewModelScope.launch {
            val totalCount = ticketInfoCardsRepository.countJourneys(true)
            // The loading flag is only raised when nothing is stored yet, and each finished page
            // load clears it again.
            if (totalCount == 0) {
                loadingLiveData.postValue(true)
            }
        }
        when {
            currentPage == STARTING_PAGE -> loadNextPage()
            // With currentPage at 2, pages 0, 1 and 2 are all loaded again without moving the
            // page.
            currentPage >= 0 -> (0..currentPage).forEach(::loadJourneysForPage)
        }
    }

    private fun loadJourneysForPage(page: Int) {
        viewModelScope.launch {
            launch {
                try {
                    ticketInfoCardsRepository.loadJourneys(page, 10, true, false)
                    loadedPages.remove(page)
                } catch (e: Exception) {
                    // If the repository still counts no journeys after the failure, the screen is
                    // switched to its empty state.
                    loadedPages.add(page)

                    val totalCount = ticketInfoCardsRepository.countJourneys(true)
                    if (totalCount == 0) {
                        emptyLiveData.postValue(true)
                        ticketsLiveData.postValue(emptyList())
                    }
                    AppLogger.logError(e)
                }
                // Runs after both success and failure, so every finished load clears the loading
                // flag.
                loadingLiveData.postValue(false)
            }
        }
    }

    fun loadNextPage() {
        setPage(currentPage + 1)
        emptyLiveData.value = false

        // Pages whose earlier load failed are retried alongside the new page, and each one that
        // now succeeds leaves the set.
        loadedPages.forEach(::loadJourneysForPage)
        loadJourneysForPage(currentPage)
    }

    fun refresh() {
        // Returning to STARTING_PAGE and clearing the failed pages makes loadNextPage start over
        // from page 0 with nothing to retry.
        setPage(STARTING_PAGE)
        loadedPages.clear()
        loadNextPage()
    }
}
