/*
 * Pages through ticket info cards from a repository and exposes them to the UI as LiveData, along
 * with hasMore, loading and endReached flags. A page number emitted into pageFlow drives
 * observeTickets, which switches the repository observation to the item count for that page and
 * stamps every card with the current time. Each page load runs in its own coroutine, and a page
 * whose load throws goes into pendingPages so it is retried on the next load or timer tick. A
 * logout event or refresh sets the page back to -1, which the observer ignores until the next
 * load.
 */
package currentjourney

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cart.CartItemCountHolder
import app.config.tickerFlow
import app.ticket.infocards.TicketInfoCardsRepository
import logging.AppLogger
import app.paging.PageItemCount

import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel

import java.util.concurrent.ConcurrentSkipListSet

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class CurrentJourneyViewModel(
    private val repository: TicketInfoCardsRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private var timerJob: Job? = null

    var timerActive = false

    private val refreshInterval = 30.seconds
    /**
     * -1 means no page has been requested yet; emitPage keeps this field in step with pageFlow.
     */
    private var currentPage = -1

    private val ticketsMutable = MutableLiveData<List<TicketInfoCardDisplayModel>>()
    val tickets: LiveData<List<TicketInfoCardDisplayModel>> = ticketsMutable

    private val hasMoreMutable = MutableLiveData(false)
    val hasMore: LiveData<Boolean> = hasMoreMutable

    private val loadingMutable = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingMutable

    private val endReachedMutable = MutableLiveData(false)
    val endReached: LiveData<Boolean> = endReachedMutable

    /**
     * Starts at -1, which the filter in observeTickets drops, so nothing is observed until the
     * first load.
     */
    private val pageFlow = MutableStateFlow(currentPage)

    // Pages whose last load failed and that are retried on the next load or tick
    private val pendingPages = ConcurrentSkipListSet<Int>()

    init {
        viewModelScope.launch {
            launch { observeTickets() }
            launch { observeLogoutState() }
        }
    }

    /**
     * Handle logout
     */
    private suspend fun observeLogoutState() {
        CartItemCountHolder.observeLogoutEvent().collect {
            AppLogger.log("Logout event received")
            resetState()
        }
    }

    private suspend fun observeTickets() {
        // flatMapLatest cancels the previous page's observation whenever a new page number
        // arrives, so only the newest item count is observed.
        pageFlow
            .filter { it >= 0 }
            .flatMapLatest { page ->
                repository.observeTicketInfoCards(
                    PageItemCount.forPage(page),
                    false
                )
            }
            .onEach {
                if (timerActive) {
                    // While the timer is active, every emission restarts the ticker with a full
                    // refreshInterval delay, so ticks only come after 30 seconds without new data.
                    resetTimer(refreshInterval)
                }
            }
            .map { tickets ->
                tickets.map {
                    it.copy(systemTime = System.currentTimeMillis())
                }
            }
            .flowOn(ioDispatcher)
            .collectLatest {
                ticketsMutable.value = it
                val count = repository.countJourneys(false)
                // For example, 20 cards shown with a count of 25 gives true; 25 of 25 with no
                // pending pages gives false.
                hasMoreMutable.value = it.size < count || pendingPages.isNotEmpty()
            }
    }

    private fun emitPage(page: Int) {
        // The field changes at once, but the emission is launched, so callers that read
        // currentPage right after see the new value before the flow does.
        currentPage = page
        viewModelScope.launch {
            pageFlow.emit(page)
        }
    }

    /**
     * Reset state
     */
    private fun resetState() {
        emitPage(-1)
        pendingPages.clear()
        ticketsMutable.value = emptyList()
        hasMoreMutable.value = false
        loadingMutable.value = false
        endReachedMutable.value = false
    }

    private fun getCurrentTickets(): List<TicketInfoCardDisplayModel> {
        return ticketsMutable.value ?: emptyList()
    }

    /**
     * Reloads every page up to the current one, or loads the first page
     * if none has been loaded yet.
     */
    fun reloadAllPages() {
        when (val lastPage = currentPage) {
            -1 -> loadMoreCurrentJourneys()
            else -> for (i in 0..lastPage) {
                loadTicketsForPage(i)
            }
        }
    }

    fun loadMoreCurrentJourneys() {
        viewModelScope.launch {
            // The loading flag is raised only when the repository holds no journeys yet; this
            // check runs in a launched coroutine, after the code below has started.
            if (repository.countJourneys(false) == 0) {
                loadingMutable.postValue(true)
            }
        }
        endReachedMutable.value = false
        // For example, a currentPage of 1 becomes 2; pending pages are retried first, then page 2
        // is loaded at the end.
        emitPage(currentPage + 1)

        pendingPages.forEach { page ->
            loadTicketsForPage(page)
        }
        loadTicketsForPage(currentPage)
    }

    private fun loadTicketsForPage(page: Int) {
        viewModelScope.launch {
            launch {
                try {
                    repository.loadJourneys(page, 10, false, false)
                    // Page loaded successfully!
                    pendingPages.remove(page)

                    val tickets = ticketsMutable.value
                    // Takes the first 10 cards currently shown, which are not necessarily the
                    // cards of the page just loaded.
                    val ticketsWithCartItemInfo = tickets?.take(10) ?: emptyList()
                    loadTimetables(ticketsWithCartItemInfo)
                } catch (e: Exception) {
                    // The failed page is kept for retry; if the repository is still empty, the end
                    // is flagged and the list is cleared.
                    pendingPages.add(page)
                    val tickets = repository.countJourneys(false)
                    if (tickets == 0) {
                        endReachedMutable.postValue(true)
                        ticketsMutable.postValue(emptyList())
                    }
                    AppLogger.logError(e)
                }
                // Runs after success and after a caught failure, so loading is cleared either way.
                loadingMutable.postValue(false)
            }
        }
    }

    private fun loadTimetables(tickets: List<TicketInfoCardDisplayModel>) {
        viewModelScope.launch {
            try {
                if (tickets.isNotEmpty()) {
                    repository.loadTimeTables(tickets.map { it.id })
                }
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }
    }

    fun refresh() {
        // Setting -1 first makes loadMoreCurrentJourneys increment to page 0, restarting from the
        // first page.
        emitPage(-1)
        pendingPages.clear()
        loadMoreCurrentJourneys()
    }

    fun resetTimer(initialDelay: Duration = Duration.ZERO) {
        // Cancelling the old ticker first keeps at most one ticker running.
        timerJob?.cancel()

        tickerFlow(refreshInterval, initialDelay)
            .onEach {
                pendingPages.forEach {
                    loadTicketsForPage(it)
                }
                loadTimetables(getCurrentTickets())
            }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
            .apply {
                timerJob = this
            }
    }

    /**
     * timerActive is left unchanged, so while it is true a new ticket emission in observeTickets
     * starts the ticker again.
     */
    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }
}
