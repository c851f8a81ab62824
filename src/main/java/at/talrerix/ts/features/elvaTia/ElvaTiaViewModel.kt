/*
 * Holds one screen's discount cards, narrowed to requested ids and optionally to cards the user
 * did not add. initialize parses the id lists, starts one subscription to the repository's card
 * stream and triggers a fetch. The subscription marks cards whose image failed, using ids that
 * fetchElvaTia stores in cardPairFlow, and publishes the result into cardsFlow. cardIds and the id
 * lookups are LiveData views of cardsFlow, while other LiveData report loading, errors, deletion
 * and timer ticks.
 */
package at.talrerix.ts.features.elvaTia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.local.entities.discountCard.CardNavigation
import at.talrerix.ts.data.models.Response
import at.talrerix.ts.data.models.ui.elvaTia.DiscountCardDisplayModel
import base.BaseViewModel
import app.elvatia.DiscountCardException
import app.elvatia.ElvaTiaRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AppLogger
import app.config.GsonProvider
import app.config.tickerFlow
import kotlin.time.Duration.Companion.seconds

class ElvaTiaViewModel(
    private val elvaTiaRepository: ElvaTiaRepository,
    val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    /**
     * Only one ticker runs at a time, because startTimer cancels the job held here before starting
     * another.
     */
    private var timerJob: Job? = null

    private val _errors = MutableLiveData<Throwable>()
    val errors: LiveData<Throwable> = _errors

    private val _loadingEvents = MutableLiveData<Boolean>()
    val loadingEvents: LiveData<Boolean> = _loadingEvents

    private val emptyLiveData = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = emptyLiveData

    /**
     * Requested ids, parsed in initialize; while both lists are empty, no card is filtered out by
     * id.
     */
    private var kkmsIds: List<Int> = emptyList()
    private var orderPartIds: List<String> = emptyList()

    // Ids of cards whose image could not be loaded: kkms ids first, order part ids second
    private val cardPairFlow = MutableStateFlow<Pair<List<Int>, List<String>>>(Pair(emptyList(), emptyList()))

    /**
     * Latest filtered and flagged card list; the lookups, cardIds and the error checks in
     * fetchElvaTia all read it.
     */
    private val cardsFlow = MutableStateFlow<List<DiscountCardDisplayModel>>(emptyList())

    /**
     * The getter builds a new LiveData on each access, so callers should keep the instance. Each
     * entry is an Int for kkms cards, 0 when the id is null, or a String for native cards, empty
     * when the id is null.
     */
    val cardIds: LiveData<List<Any>>
        get() = cardsFlow
            .map { cards ->
                cards.map {
                    when(it.cardNavigation) {
                        CardNavigation.DISCOUNT_CARD -> it.kkmsCardId ?: 0
                        CardNavigation.NATIVE_DISCOUNT_CARD -> it.orderPartId.orEmpty()
                    }
                }
            }
            .distinctUntilChanged()
            .asLiveData()

    private val _deleteResult = MutableLiveData<Response<Unit>>()
    val deleteResult: LiveData<Response<Unit>> = _deleteResult

    private var subscriptionJob: Job? = null

    private fun subscribeToElvaTiaChanges(includeUserAddedCards: Boolean) {
        // Cancelling first keeps a single collector writing cardsFlow when initialize runs again.
        subscriptionJob?.cancel()
        subscriptionJob = viewModelScope.launch {
            // Non-empty emissions where no card has an imagePath are dropped. An image-less result
            // therefore never replaces what cardsFlow already holds, while an empty one clears it.
            elvaTiaRepository.observeElvaTia()
                .map { cards ->
                    if (!includeUserAddedCards) cards.filter { !it.isUserAdded } else cards
                }
                .map { cards ->
                    // Without requested ids every card is shown
                    cards.filter {
                        when (it.cardNavigation) {
                            // Example: with kkmsIds [3] and no order part ids, a DISCOUNT_CARD
                            // with id 3 stays and every NATIVE_DISCOUNT_CARD is dropped, since the
                            // empty list contains no id.
                            CardNavigation.DISCOUNT_CARD -> (kkmsIds.isEmpty() && orderPartIds.isEmpty()) || kkmsIds.contains(it.kkmsCardId)
                            CardNavigation.NATIVE_DISCOUNT_CARD -> (kkmsIds.isEmpty() && orderPartIds.isEmpty()) || orderPartIds.contains(it.orderPartId)
                        }
                    }
                }
                .combine(cardPairFlow) { cards, ids ->
                    cards
                        .map {
                            when (it.cardNavigation) {
                                CardNavigation.DISCOUNT_CARD -> {
                                    // The flag is set again whenever either the card list or the
                                    // failed-id pair emits, so clearing the pair in fetchElvaTia
                                    // clears the flags.
                                    it.copy(isFailedImageCall = ids.first.contains(it.kkmsCardId))
                                }

                                CardNavigation.NATIVE_DISCOUNT_CARD -> {
                                    it.copy(isFailedImageCall = ids.second.contains(it.orderPartId))
                                }
                            }
                        }
                }
                .filter { cards -> cards.isEmpty() || cards.any { it.imagePath != null } }
                .distinctUntilChanged()
                .flowOn(ioDispatcher)
                .onEach {
                    // An empty list leaves the loading state unchanged; fetchElvaTia's finally
                    // block still turns it off.
                    if (it.isNotEmpty()) {
                        _loadingEvents.value = false
                    }
                }
                .collectLatest { updatedCards ->
                    cardsFlow.value = updatedCards
                }
        }
    }

    /**
     * A null id never matches, even cards whose kkmsCardId is null, so the LiveData then holds
     * null.
     */
    fun getCardByKkmsId(
        kkmsCardId: Int?
    ): LiveData<DiscountCardDisplayModel?> =
        cardsFlow
            .map { cards -> cards.find { it.kkmsCardId == kkmsCardId && it.kkmsCardId != null } }
            .asLiveData()

    fun getCardByOrderPartId(
        orderPartId: String?
    ): LiveData<DiscountCardDisplayModel?> =
        cardsFlow
            .map { cards -> cards.find { it.orderPartId == orderPartId && it.orderPartId != null } }
            .asLiveData()

    /**
     * Each tick posts true to emptyState; postValue is needed because the onEach step runs on
     * ioDispatcher.
     */
    fun startTimer() {
        timerJob?.cancel()
        timerJob = tickerFlow(1.seconds)
            .onEach { emptyLiveData.postValue(true) }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
    }

    fun stopTimer() {
        timerJob?.cancel()
    }

    /**
     * deleteResult moves from Loading to Success, or to Failure after the exception is logged.
     */
    fun deleteDiscountCard(orderPartId: String) {
        viewModelScope.launch {
            try {
                _deleteResult.value = Response.Loading(true)
                elvaTiaRepository.deleteExternalCard(orderPartId)
                _deleteResult.value = Response.Success(Unit)
            } catch (e: Exception) {
                _deleteResult.value = Response.Failure(e)
                AppLogger.error(e)
            }
        }
    }

    fun fetchElvaTia() {
        viewModelScope.launch {
            try {
                // Failed ids from an earlier attempt are cleared, so no card stays flagged until
                // this fetch reports again.
                cardPairFlow.value = Pair(emptyList(), emptyList())
                // The spinner shows only when nothing is on screen yet; a refresh over existing
                // cards stays silent.
                _loadingEvents.value = cardsFlow.value.isEmpty()
                elvaTiaRepository.fetchElvaTia()
            } catch (ex: DiscountCardException) {
                // Storing the ids re-runs the combine step, which flags those cards as failed
                // image calls.
                cardPairFlow.value = Pair(ex.kkmsIds, ex.orderPartIds)
                val anyCardLoadedSuccessfully = cardsFlow.value.any { !it.isFailedImageCall }
                // The error surfaces only when no card in cardsFlow is unflagged, which includes
                // an empty cardsFlow.
                if(!anyCardLoadedSuccessfully) {
                    _errors.value = ex
                }
            } catch (ex: Exception) {
                AppLogger.error(ex)

                // With at least one card holding an imagePath, the failure is only logged and not
                // shown.
                val hasLoadedAnyCard = cardsFlow.value.any { it.imagePath != null }
                if (!hasLoadedAnyCard) {
                    _errors.value = ex
                }
            } finally {
                // Runs after success and after either failure, so the loading state always ends
                // false.
                _loadingEvents.value = false
            }
        }
    }

    fun initialize(
        kkmsIdsJson: String?,
        orderPartIdsJson: String?,
        includeUserAddedCards: Boolean
    ) {
        // A null argument gives an empty list; the ids are set before subscribing, so the first
        // emission is already filtered by them.
        kkmsIds = kkmsIdsJson?.let { GsonProvider.gson.fromJson(it, KkmsIdsTypeToken().type) } ?: emptyList()
        orderPartIds = orderPartIdsJson?.let { GsonProvider.gson.fromJson(it, OrderPartIdsTypeToken().type) } ?: emptyList()
        subscribeToElvaTiaChanges(includeUserAddedCards)
        fetchElvaTia()
    }
}
