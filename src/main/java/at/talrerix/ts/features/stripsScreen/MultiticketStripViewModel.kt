package at.talrerix.ts.features.stripsScreen

import androidx.lifecycle.C_2
import androidx.lifecycle.H_2
import androidx.lifecycle.c0_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.e0_2

import at.talrerix.ts.data.local.entities.OrderItemEntity
import at.talrerix.ts.data.models.apiModels.orderitem.Payment

import app.config.TimeProvider
import app.config.tickerFlow
import app.pritalia.repository.PritaLiaRepository
import app.ticket.infocards.TicketInfoCardsRepository

import b8.A0_2
import b8.J_2
import b8.i_2

import U7.c_2
import U7.d_2

import java.time.Duration
import java.time.LocalDateTime

class MultiticketStripViewModel(
    private val pritaLiaRepository: PritaLiaRepository,
    private val ticketInfoCardsRepository: TicketInfoCardsRepository,
    private val serverTime: TimeProvider,
    private val dispatcherIO: J_2,
) : d0_2() {

    private var timerJob: A0_2? = null
    private var fetchJob: A0_2? = null

    private val _orderItem = H_2<OrderItemEntity?>()
    val orderItem: C_2<OrderItemEntity?> = c0_2.a(_orderItem)

    private val _error = H_2<Exception?>()
    val error: C_2<Exception?> = _error

    private val _cancelInfo = H_2<UndoCancelInfo?>()
    val cancelInfo: C_2<UndoCancelInfo?> = c0_2.a(_cancelInfo)

    /**
     * cancellationPossible is copied from the entity; undoPossible is computed from journey usage
     * and the undo window.
     */
    private fun createCancelInfo(
        orderItem: OrderItemEntity,
        serverNow: LocalDateTime
    ): UndoCancelInfo {
        return UndoCancelInfo(
            cancellationPossible = orderItem.isCancellationPossible,
            undoPossible = isCancellationPossible(orderItem, serverNow),
            cancellationMessage = orderItem.cancellationText?.localized,
            undoDuration = calculateUndoDuration(orderItem, serverNow)
        )
    }

    /**
     * Returns null without a payment or payment date. Uses the absolute gap to payment date plus
     * undoTimespan. For example, paid at 10:00:00 with undoTimespan 300 and now 10:03:20 gives 100
     * s. After the window it is the time since it closed.
     */
    private fun calculateUndoDuration(
        orderItem: OrderItemEntity,
        serverNow: LocalDateTime
    ): Duration? {
        val payment: Payment = orderItem.payment ?: return null
        val paymentDate = payment.date ?: return null
        val endDate = paymentDate.plusSeconds(orderItem.undoTimespan)

        return endDate?.let {
            Duration.between(endDate, serverNow).abs()
        }
    }

    private fun isCancellationPossible(orderItem: OrderItemEntity, serverNow: LocalDateTime): Boolean {
        // undo only possible if none of the journeys were used
        if (orderItem.multiplierInfo != null) {
            // Undo needs every journey unused (unusedCount equal to totalCount); a null
            // multiplierInfo never allows undo.
            if (orderItem.multiplierInfo?.unusedCount == orderItem.multiplierInfo?.totalCount) {
                // now we still have to check the timespan
                val payment = orderItem.payment ?: return false
                val paymentDate = payment.date ?: return false
                val endDate = paymentDate.plusSeconds(orderItem.undoTimespan) ?: return false
                // Strictly after, so at the exact end second undo is no longer possible.
                return endDate.isAfter(serverNow)
            }
        }

        return false
    }

    // refreshes the undo info once per second until undo is no longer possible
    private fun startTimer() {
        // Cancel any running ticker first so only one timer updates _cancelInfo.
        timerJob?.let { A0_2.a_2.a(it, null, 1, null) }
        timerJob = e8.h_2.z(
            e8.h_2.y(
                e8.h_2.C(tickerFlow(c_2.s(1, d_2.SECONDS))) {
                    // A null current item yields no info and stops the timer.
                    val updatedUndoInfo = orderItem.e()?.let {
                        createCancelInfo(it, serverTime.currentTime)
                    }

                    updatedUndoInfo?.let { newInfo ->
                        i_2.d(e0_2.a(this)) {
                            i_2.g(b8.e0_2.c()) {
                                _cancelInfo.o(newInfo)
                                // The last value emitted before stopping always has undoPossible
                                // false.
                                if (!newInfo.undoPossible) {
                                    stopTimer()
                                }
                            }
                        }
                    } ?: stopTimer()
                }, dispatcherIO
            ), e0_2.a(this)
        )
    }

    private fun stopTimer() {
        timerJob?.let { A0_2.a_2.a(it, null, 1, null) }
    }

    fun fetchData(itemId: String) {
        i_2.d(e0_2.a(this)) {
            // Cancel the previous observation so repeated calls don't stack collectors on the
            // item.
            fetchJob?.let { A0_2.a_2.a(it, null, 1, null) }
            fetchJob = e8.h_2.z(
                e8.h_2.C(pritaLiaRepository.observeOrderItem(itemId)) { itemData ->
                    _orderItem.o(itemData)
                    val info = createCancelInfo(itemData, serverTime.currentTime)
                    _cancelInfo.o(info)
                    // Only keep the per-second timer running while undo is still possible.
                    if (info.undoPossible) {
                        startTimer()
                    } else {
                        stopTimer()
                    }
                }, e0_2.a(this@MultiticketStripViewModel)
            )

            try {
                val hasInfoCards = ticketInfoCardsRepository.hasInfoCards(itemId)
                // Info cards are fetched only when none are stored for this item.
                if (!hasInfoCards) {
                    ticketInfoCardsRepository.fetchInfoCards(itemId)
                }
                pritaLiaRepository.refreshOrderItem(itemId)
            } catch (e: Exception) {
                val orderItem = pritaLiaRepository.getOrderItem(itemId)

                // The error is surfaced only when no stored item exists to show.
                if (orderItem == null) {
                    _error.o(e)
                }

                timber.log.Timber.e(e)
            }
        }
    }
}
