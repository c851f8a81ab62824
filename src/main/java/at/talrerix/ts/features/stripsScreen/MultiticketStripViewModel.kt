/*
 * Keeps the screen's order item and its cancel and undo state up to date as LiveData. fetchData
 * starts observing the item in the repository, then refreshes infocards and the item itself. Each
 * emitted item produces a new UndoCancelInfo computed against the server clock. While undo is
 * still possible, a one-second ticker rebuilds that info from the latest item so the remaining
 * time counts down. The ticker stops once undo lapses or no item is present. timerJob and fetchJob
 * each hold the single running ticker or observation and are cancelled before being replaced.
 */
package at.talrerix.ts.features.stripsScreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import at.talrerix.ts.data.local.entities.OrderItemEntity
import at.talrerix.ts.data.models.apiModels.orderitem.Payment

import app.config.TimeProvider
import app.config.tickerFlow
import app.pritalia.repository.PritaLiaRepository
import app.ticket.infocards.TicketInfoCardsRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import java.time.Duration
import java.time.LocalDateTime

class MultiticketStripViewModel(
    private val pritaLiaRepository: PritaLiaRepository,
    private val ticketInfoCardsRepository: TicketInfoCardsRepository,
    private val serverTime: TimeProvider,
    private val dispatcherIO: CoroutineDispatcher,
) : ViewModel() {

    private var timerJob: Job? = null
    private var fetchJob: Job? = null

    private val _orderItem = MutableLiveData<OrderItemEntity?>()
    /**
     * distinctUntilChanged keeps observers from firing again when the repository re-emits an equal
     * item.
     */
    val orderItem: LiveData<OrderItemEntity?> = _orderItem.distinctUntilChanged()

    private val _error = MutableLiveData<Exception?>()
    val error: LiveData<Exception?> = _error

    private val _cancelInfo = MutableLiveData<UndoCancelInfo?>()
    /**
     * This relies on UndoCancelInfo's value equality, so a tick only reaches observers when some
     * field differs, usually undoDuration.
     */
    val cancelInfo: LiveData<UndoCancelInfo?> = _cancelInfo.distinctUntilChanged()

    private fun createCancelInfo(
        orderItem: OrderItemEntity,
        serverNow: LocalDateTime
    ): UndoCancelInfo {
        return UndoCancelInfo(
            cancellationPossible = orderItem.cancellationPossible,
            undoPossible = isCancellationPossible(orderItem, serverNow),
            cancellationMessage = orderItem.cancellationText?.localized,
            undoDuration = calculateUndoDuration(orderItem, serverNow)
        )
    }

    private fun calculateUndoDuration(
        orderItem: OrderItemEntity,
        serverNow: LocalDateTime
    ): Duration? {
        val payment: Payment = orderItem.payment ?: return null
        val paymentDate = payment.date ?: return null
        // The undo window ends undoTimespan seconds after payment; for example, a payment at
        // 10:00:00 with 300 gives 10:05:00.
        val endDate = paymentDate.plusSeconds(orderItem.undoTimespan)

        return endDate?.let {
            // abs() gives the distance in either direction; at 10:02:00 with the end at 10:05:00
            // this is 3 minutes.
            Duration.between(endDate, serverNow).abs()
        }
    }

    private fun isCancellationPossible(orderItem: OrderItemEntity, serverNow: LocalDateTime): Boolean {
        // undo only possible if none of the journeys were used
        if (orderItem.multiplierInfo != null) {
            // Every journey must still be unused: 3 of 3 unused allows undo, while 2 of 3 does
            // not.
            if (orderItem.multiplierInfo?.unusedCount == orderItem.multiplierInfo?.totalCount) {
                // now we still have to check the timespan
                val payment = orderItem.payment ?: return false
                val paymentDate = payment.date ?: return false
                val endDate = paymentDate.plusSeconds(orderItem.undoTimespan) ?: return false
                // The check is strictly after, so at exactly the end instant undo is no longer
                // possible.
                return endDate.isAfter(serverNow)
            }
        }

        return false
    }

    // refreshes the undo info once per second until undo is no longer possible
    private fun startTimer() {
        timerJob?.cancel()
        timerJob = tickerFlow(1.toDuration(DurationUnit.SECONDS))
                .onEach {
                    // When there is no item there is nothing to count down, so the elvis branch
                    // below stops the ticker.
                    val updatedUndoInfo = orderItem.value?.let {
                        createCancelInfo(it, serverTime.getCurrentTime())
                    }

                    updatedUndoInfo?.let { newInfo ->
                        viewModelScope.launch {
                            withContext(Dispatchers.Main) {
                                _cancelInfo.postValue(newInfo)
                                // The ticker stops only after the final info is posted, so the UI
                                // still receives undoPossible false.
                                if (!newInfo.undoPossible) {
                                    stopTimer()
                                }
                            }
                        }
                    } ?: stopTimer()
                }.flowOn(dispatcherIO)
            .launchIn(viewModelScope)
    }

    private fun stopTimer() {
        timerJob?.cancel()
    }

    fun fetchData(itemId: String) {
        viewModelScope.launch {
            // Cancelling first keeps emissions from a previously fetched item from posting into
            // the same LiveData after a repeated call.
            fetchJob?.cancel()
            fetchJob = pritaLiaRepository.observeOrderItem(itemId)
                .onEach { itemData ->
                    _orderItem.postValue(itemData)
                    // The info is computed from itemData directly, not from orderItem.value,
                    // because the postValue above is applied later.
                    val info = createCancelInfo(itemData, serverTime.getCurrentTime())
                    _cancelInfo.postValue(info)
                    if (info.undoPossible) {
                        startTimer()
                    } else {
                        stopTimer()
                    }
                }.launchIn(this@MultiticketStripViewModel.viewModelScope)

            try {
                val hasInfoCards = ticketInfoCardsRepository.existsInfocard(itemId)
                // Infocards are only requested when none are stored locally, while the order item
                // is always refreshed.
                if (!hasInfoCards) {
                    ticketInfoCardsRepository.fetchSingleInfocard(itemId)
                }
                pritaLiaRepository.fetchOrderItem(itemId)
            } catch (e: Exception) {
                // A failed refresh is reported as an error only when no locally stored item can be
                // shown instead; it is logged either way.
                val orderItem = pritaLiaRepository.getOrderItem(itemId)

                if (orderItem == null) {
                    _error.postValue(e)
                }

                timber.log.Timber.e(e)
            }
        }
    }
}
