/*
 * Feeds the home screen with LiveData for ticket previews, two groups of favorites, search
 * history, general info, marketing push and the loading and empty-state flags. The init block
 * subscribes to repository flows, so most lists are filled by those subscriptions. Calls such as
 * loadInfoCards only trigger repository loads, and their results come back through the same
 * subscriptions. After a load, if the user is logged in and setVisible(true) was called, a ticker
 * refreshes the ticket at currentIndex until stopTimer cancels it. The empty flags are cleared
 * when a load starts and set again only when a load fails while the matching list is still empty.
 */
package at.talrerix.ts.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import cart.CartItemCountHolder
import app.config.tickerFlow
import app.pritalia.repository.PritaLiaRepository
import api.DomainService
import app.favorites.FavoritesRepository
import location.LocationTracker
import logging.AppLogger
import app.ticket.infocards.TicketInfoCardsRepository
import infocards.ViewAllCardFactory
import app.travel.search.TravelActionRepository
import work.BackgroundWorkScheduler
import at.talrerix.ts.data.local.entities.FavoriteInfoCard
import at.talrerix.ts.data.models.FavoriteScrollDirection
import at.talrerix.ts.data.models.GeneralInfo
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.apiModels.infocard.AcquisitionType
import at.talrerix.ts.data.models.infocards.InfoCardType
import at.talrerix.ts.data.models.infocards.TicketInfoCardDisplayModel
import at.talrerix.ts.data.models.ui.MarketingPush
import at.talrerix.ts.data.models.ui.SearchHistoryDisplayModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

/**
 * ioDispatcher runs the upstream repository flows, scrollFavorite and loadInfoCards; everything
 * else runs in viewModelScope on the main thread.
 */
class HomeViewModel(
    private val ticketInfoCardsRepository: TicketInfoCardsRepository,
    private val favoritesRepository: FavoritesRepository,
    private val domainService: DomainService,
    private val travelActionRepository: TravelActionRepository,
    private val locationTracker: LocationTracker,
    private val ioDispatcher: CoroutineDispatcher,
    private val pritaLiaRepository: PritaLiaRepository,
    private val backgroundWorkScheduler: BackgroundWorkScheduler
) : ViewModel() {

    private val _ticketsPreview = MutableLiveData<List<TicketInfoCardDisplayModel>>()
    val ticketsPreview: LiveData<List<TicketInfoCardDisplayModel>> =
        _ticketsPreview.map {
            // The time is read once per emission, so every card in one list shares the same
            // systemTime, and it is stamped again whenever _ticketsPreview changes.
            val time = System.currentTimeMillis()
            val newList = it.map { ticketInfo -> ticketInfo.copy(systemTime = time)
            }

            // Only the first tickets are shown, followed by a "view all" card
            if (it.size > MAX_TICKETS_SHOWN) {
                // Example: with 8 tickets the result holds tickets 0 to 4 plus the view-all card,
                // 6 items in all; with exactly 5 tickets the list passes through unchanged.
                val addCard = ViewAllCardFactory.createViewAllCard()
                // subList is only a view, so it is copied into a mutable list before the view-all
                // card is appended.
                newList.subList(0, MAX_TICKETS_SHOWN).toMutableList().apply {
                    add(addCard)
                }
            }else {
                newList
            }
        }

    private val _favoriteCardsPreview = MutableLiveData<List<FavoriteInfoCard>>()
    /**
     * At most the first four RTA favorites are exposed; shorter lists pass through as they are.
     */
    val favoriteCardsPreview: LiveData<List<FavoriteInfoCard>> =
        _favoriteCardsPreview.map { it.take(4) }

    private val _favoritesPreview = MutableLiveData<List<FavoriteInfoCard>>()
    val favoritesPreview: LiveData<List<FavoriteInfoCard>> =
        _favoritesPreview.map { it.take(4) }

    private val _generalInfo = MutableLiveData<GeneralInfo>()
    val generalInfo: LiveData<GeneralInfo> = _generalInfo

    /**
     * Starting with an empty list lets observers render an empty history before the first database
     * emission.
     */
    private val _searchHistory = MutableLiveData<List<SearchHistoryDisplayModel>>(emptyList())

    val searchHistory: LiveData<List<SearchHistoryDisplayModel>> = _searchHistory

    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    /**
     * Set only by scrollFavorite, pairing the card type (RTF or RTA) with the failure.
     */
    private val _infoCardsError = MutableLiveData<Pair<InfoCardType, Throwable>>()
    val infoCardError: LiveData<Pair<InfoCardType, Throwable>> = _infoCardsError

    private val _marketingPush = MutableLiveData<Response<List<MarketingPush>>>()
    val marketingPush: LiveData<Response<List<MarketingPush>>> = _marketingPush

    private val _noTickets = MutableLiveData<Boolean>()
    val noTickets: LiveData<Boolean> = _noTickets

    private val _noFavoriteCards = MutableLiveData(false)
    val noFavoriteCards: LiveData<Boolean> = _noFavoriteCards

    private val _noFavorites = MutableLiveData(false)
    val noFavorites: LiveData<Boolean> = _noFavorites

    private val _loadingInfoCards = MutableLiveData(false)
    val loadingInfoCards: LiveData<Boolean> = _loadingInfoCards

    private val _marketingLoading = MutableLiveData(false)
    val marketingLoading: LiveData<Boolean> = _marketingLoading

    /**
     * With no replay and no buffer, emit suspends until current subscribers take the value. The
     * debounce passes a value only after one second without a newer one, so a burst of ticket
     * emissions gives one refresh signal.
     */
    private val _refreshState = MutableSharedFlow<Boolean>()
    val refreshState = _refreshState.debounce(1.seconds)

    /**
     * The running ticker from restartTimer, or null after stopTimer.
     */
    private var timerJob: Job? = null
    private var visible = false
    /**
     * Index into the full _ticketsPreview list, without the view-all card, used by
     * loadVisibleInfoCard.
     */
    private var currentIndex = 0

    companion object {
        const val MAX_TICKETS_SHOWN = 5
    }
    
    init {
        // Each subscription runs in its own child coroutine, so a slow or long-running flow does
        // not hold up the others; all of them end when viewModelScope is cancelled.
        viewModelScope.launch {
            launch { subscribeToTicketDatabaseChanges() }
            launch { subscribeToFavoritesDatabaseChanges() }
            launch {
                CartItemCountHolder.logoutEvents()
                    .collect {
                        AppLogger.info("Logout event received")
                        // Only the lists are emptied; the empty flags, general info and marketing
                        // push keep their values.
                        clearAllLists()
                    }
            }
            launch {
                // flowOn moves only the upstream to ioDispatcher, so collection stays on the main
                // thread, where setting .value is allowed.
                travelActionRepository.observeSearchHistoryEntries(5)
                    .flowOn(ioDispatcher)
                    .collectLatest { _searchHistory.value = it }
            }
        }
    }
    
    private fun clearAllLists() {
        _ticketsPreview.value = emptyList()
        _favoritesPreview.value = emptyList()
        _favoriteCardsPreview.value = emptyList()
        _searchHistory.value = emptyList()
    }
    
    fun setVisible(value: Boolean) {
        visible = value
    }

    /**
     * Because of flowOn, the onEach block runs on ioDispatcher and must use postValue, while
     * TicketListCollector receives lists on the collecting main-thread context. Background updates
     * are scheduled without replacing existing work. An empty list never sets _noTickets to true;
     * only loadTickets does that.
     */
    private suspend fun subscribeToTicketDatabaseChanges() = ticketInfoCardsRepository
        .observeTicketInfoCards(6, false)
        .onEach { list ->
            list.forEach { ticket ->
                if (shouldFetchTicketInBackground(ticket)) {
                    backgroundWorkScheduler.scheduleTicketUpdate(ticket.id, replaceExisting = false)
                }
            }
            if (list.isNotEmpty()) _noTickets.postValue(false)
        }
        .flowOn(ioDispatcher)
        .collect(TicketListCollector())

    /**
     * Each emission is split into RTA and RTF lists, and a card that matches neither is dropped.
     * An empty filtered list still replaces the preview but leaves its empty flag alone.
     */
    private suspend fun subscribeToFavoritesDatabaseChanges() {
        val flow = favoritesRepository.favoritesFlow
        flow.flowOn(ioDispatcher).collectLatest { list ->
            list.filter { it.isRta() }.apply {
                if (isNotEmpty()) _noFavoriteCards.value = false
                _favoriteCardsPreview.value = this
            }

            list.filter { it.isRtf() }.apply {
                if (isNotEmpty()) _noFavorites.value = false
                _favoritesPreview.value = this
            }
        }
    }

    fun removeFavorite(favoriteInfoCard: FavoriteInfoCard) {
        viewModelScope.launch {
            // The same flag drives the refreshing indicator, so a delete shows as loading until
            // deleteFavorite returns or fails.
            _loadingInfoCards.value = true
            try {
                favoritesRepository.deleteFavorite(favoriteInfoCard)
            } catch (exception: Exception) {
                _error.value = exception
                AppLogger.error(exception)
            } finally {
                _loadingInfoCards.value = false
            }
        }
    }

    fun removeSearchHistory(searchHistoryDisplayModel: SearchHistoryDisplayModel) {
        viewModelScope.launch {
            travelActionRepository.deleteSearchEntry(searchHistoryDisplayModel.id)
        }
    }

    fun scrollFavorite(direction: FavoriteScrollDirection, favoriteInfoCard: FavoriteInfoCard) {
        viewModelScope.launch(ioDispatcher) {
            try {
                favoritesRepository.scrollInfoCard(favoriteInfoCard, direction)
            } catch (error: Exception) {
                // Any card that is not RTF is reported as RTA.
                val cardType = if(favoriteInfoCard.isRtf()) InfoCardType.RTF else InfoCardType.RTA
                // The coroutine runs on ioDispatcher, and setValue needs the main thread.
                withContext(Dispatchers.Main) {
                    _infoCardsError.value = cardType to error
                }
                AppLogger.error(error)
            }
        }
    }

    fun swapSearchHistoryDirection() {
        viewModelScope.launch {
            travelActionRepository.swapSearchHistoryDirections()
        }
    }

    fun loadInfoCards() {
        // clearEmptyFlags uses setValue, so loadInfoCards must be called from the main thread.
        clearEmptyFlags()
        viewModelScope.launch(ioDispatcher) {
            _loadingInfoCards.postValue(true)
            // Both loads run in parallel; each catches its own exceptions, so awaitAll only waits
            // for them to finish.
            listOf(
                async { loadTickets() },
                async { loadFavorites() }
            ).awaitAll()
            _loadingInfoCards.postValue(false)
            if (CartItemCountHolder.isLoggedIn()) 
                // Hopping to Main keeps changes to timerJob on the same thread as stopTimer.
                withContext(Dispatchers.Main) { resetTimerIfVisible() }
        }
    }

    private fun resetTimerIfVisible() {
        if (visible) restartTimer()
    }

    fun updateSingleInfoCard(infoCardType: InfoCardType, position: Int) {
        viewModelScope.launch {
            // Negative positions are ignored.
            if (position < 0) return@launch
            when (infoCardType) {
                InfoCardType.T1 -> {
                    currentIndex = position
                    loadVisibleInfoCard()
                }

                // The position indexes the full RTF list, not the four-item favoritesPreview.
                InfoCardType.RTF -> {
                    _favoritesPreview.value?.get(position)?.let { favoriteInfo ->
                        favoritesRepository.updateSingleFavorite(favoriteInfo)
                    }
                }

                InfoCardType.RTA -> {
                    _favoriteCardsPreview.value?.get(position)?.let { favoriteInfo ->
                        favoritesRepository.updateSingleFavorite(favoriteInfo)
                    }
                }
            }
        }
    }

    private fun clearEmptyFlags() {
        _noTickets.value = false
        _noFavoriteCards.value = false
        _noFavorites.value = false
    }

    /**
     * The return value is not read; the preview changes only through
     * subscribeToTicketDatabaseChanges.
     */
    private suspend fun loadTickets() {
        try {
            ticketInfoCardsRepository.loadJourneys(
                0,
                6,
                false,
                true
            )
        } catch (exception: Exception) {
            // A failure is logged and shown as the empty state only when no tickets are shown yet;
            // otherwise the stale list stays in place.
            if (_ticketsPreview.value.isNullOrEmpty()) {
                _noTickets.postValue(true)
                AppLogger.error(exception)
            }
        }
    }

    /**
     * A failure in either the location lookup or the favorites load ends up in the same catch,
     * which sets each empty flag separately for its own empty list.
     */
    private suspend fun loadFavorites() {
        try {
            val location = locationTracker.getCurrentLocation()
            favoritesRepository.loadFavorites(location)
        } catch (exception: Exception) {
            if (_favoriteCardsPreview.value.isNullOrEmpty()) {
                _noFavoriteCards.postValue(true)
            }

            if(_favoritesPreview.value.isNullOrEmpty()) {
                _noFavorites.postValue(true)
            }
            AppLogger.error(exception)
        }
    }

    fun stopTimer() {
        // Cancelling a null job does nothing, so repeated calls only clear the field.
        timerJob?.cancel()
        timerJob = null

    }

    fun loadGeneralInfo() {
        viewModelScope.launch {
            try {
                val response = domainService.getGeneralInfo()
                // Only the first entry is kept; a null or empty infos list gives null.
                _generalInfo.value = response.infos?.firstOrNull()
            } catch (ex: Exception) {
                AppLogger.error(ex)
            }
        }
    }

    fun loadMarketingPush() {
        // The spinner shows only before the first result; later reloads keep the previous Success
        // or Failure visible until replaced.
        if (_marketingPush.value == null) {
            _marketingLoading.value = true
        }

        viewModelScope.launch {
            try {
                val location = locationTracker.getCurrentLocation()
                val response = travelActionRepository.fetchMarketingTravelActions(location)
                // At most five marketing actions are kept.
                _marketingPush.value = Response.Success(response.take(5))
            } catch (exception: Exception) {
                AppLogger.error(exception)
                _marketingPush.value = Response.Failure(exception)
            } finally {
                _marketingLoading.value = false
            }
        }
    }

    private inner class TicketListCollector : FlowCollector<List<TicketInfoCardDisplayModel>> {
        override suspend fun emit(value: List<TicketInfoCardDisplayModel>) {
            // The refresh signal is sent before the list is set, and this may suspend until
            // refreshState subscribers receive it.
            _refreshState.emit(true)
            _ticketsPreview.value = value
        }
    }

    /**
     * Refreshes only the ticket at currentIndex. If that fails, the whole preview is replaced with
     * the first snapshot of the same observed query, or with an empty list if the flow ends
     * without one.
     */
    private suspend fun loadVisibleInfoCard() {
        val tickets = _ticketsPreview.value
        if (tickets.isNullOrEmpty()) return
        try {
            ticketInfoCardsRepository.updateSingleTicket(tickets[currentIndex].id)
        } catch (
            error: Exception
        ) {
            AppLogger.error(error)
            _ticketsPreview.value = ticketInfoCardsRepository.observeTicketInfoCards(
                6,
                false
            ).firstOrNull() ?: emptyList()
        }
    }

    private fun restartTimer() {
        // The old job is cancelled first so that only one ticker runs at a time.
        timerJob?.cancel()
        timerJob = tickerFlow(30L.seconds, 30L.seconds)
            .onEach {
                loadVisibleInfoCard()
            }
            .launchIn(viewModelScope)
    }

    /**
     * True only when the acquisition type is SF_AND_MOBILE or MOBILE, the ticket was validated
     * with the device and it has no active pritaLia. A null acquisitionInfo gives false, and
     * because && short-circuits, the repository is queried only for matching types.
     */
    private suspend fun shouldFetchTicketInBackground(
        ticketInfoCard: TicketInfoCardDisplayModel
    ) = ticketInfoCard.acquisitionInfo?.type in arrayOf(
        AcquisitionType.SF_AND_MOBILE,
        AcquisitionType.MOBILE
    ) && !pritaLiaRepository.hasActivePritaLia(ticketInfoCard.id) &&
            ticketInfoCard.isValidatedWithDevice

    // The home screen's names for the members above.
    val ticketList: LiveData<List<TicketInfoCardDisplayModel>> get() = ticketsPreview
    val rtaList: LiveData<List<FavoriteInfoCard>> get() = favoriteCardsPreview
    val rtfList: LiveData<List<FavoriteInfoCard>> get() = favoritesPreview
    val infoCardType: LiveData<Pair<InfoCardType, Throwable>> get() = infoCardError
    /**
     * Also true while removeFavorite is running, not only during loadInfoCards.
     */
    val refreshing: LiveData<Boolean> get() = loadingInfoCards
    val ticketErrorVisible: LiveData<Boolean> get() = noTickets
    val rtaErrorVisible: LiveData<Boolean> get() = noFavoriteCards
    val rtfErrorVisible: LiveData<Boolean> get() = noFavorites

    /**
     * Besides storing the index for T1 tickets, this triggers a refresh of the card at that
     * position for every card type.
     */
    fun setCurrentIndex(infoCardType: InfoCardType, position: Int) = updateSingleInfoCard(infoCardType, position)

    fun onTicketButtonClicked() = swapSearchHistoryDirection()
}
