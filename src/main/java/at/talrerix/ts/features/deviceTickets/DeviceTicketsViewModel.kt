/*
 * Loads the device tickets for an id, mirrors the repository's updates into LiveData, and derives
 * time-based notification and undo flags from them. fetchDeviceTickets starts observing the
 * repository flow before it migrates and optionally fetches, so data written by the fetch reaches
 * the observer. The last observed ticket in _pritaLia is shared state: getUndoTimespan,
 * getOrderPart and refreshNotifications all read it. startTimer recomputes the notifications once
 * a second until stopTimer is called.
 */
package at.talrerix.ts.features.deviceTickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.models.ui.pritaLia.GeneralPritaLia
import datetime.DateFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AppLogger
import app.pritalia.repository.PritaLiaRepository
import app.config.TimeProvider
import app.config.fromEpochMillis
import app.config.tickerFlow
import app.config.toEpochMillis
import work.BackgroundWorkScheduler
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DeviceTicketsViewModel(
    private val pritaLiaRepository: PritaLiaRepository,
    private val dispatcherIO: CoroutineDispatcher,
    private val serverTime: TimeProvider,
    private val backgroundWorkScheduler: BackgroundWorkScheduler
) : ViewModel() {
    /**
     * Read once at construction. It sets the recent-order window and the minutes count sent with
     * each notification.
     */
    private val validityWindow = pritaLiaRepository.getValidityWindow()
    private val _pritaLia = MutableLiveData<GeneralPritaLia?>()
    val pritaLia: LiveData<GeneralPritaLia?> get() = _pritaLia
    private val _showEmptyState = MutableLiveData<Boolean>()
    val showEmptyState: LiveData<Boolean> get() = _showEmptyState
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading
    private val _isUndoDisabled = MutableLiveData<Boolean>()
    val isUndoDisabled: LiveData<Boolean> get() = _isUndoDisabled
    private val _undoAvailable = MutableLiveData<Boolean>()
    val undoAvailable: LiveData<Boolean> get() = _undoAvailable
    private val _currentTime = MutableLiveData<Long>()
    val currentTime: LiveData<Long> get() = _currentTime
    private val _notifications = MutableLiveData<PritaLiaNotifications>()
    val notifications: LiveData<PritaLiaNotifications> get() = _notifications
    private val _error = MutableLiveData<Exception?>()
    val error: LiveData<Exception?> get() = _error

    /**
     * Both jobs are kept so that restarting the timer or the observation cancels the previous
     * collector instead of running two at once.
     */
    private var timerJob: Job? = null
    private var observeJob: Job? = null

    /**
     * Converts the order item's undo span from seconds to milliseconds, for example 30 becomes
     * 30000. Returns 0 while no ticket or order item is held.
     */
    fun getUndoTimespan(): Long {
        val ticket = _pritaLia.value ?: return 0L
        val orderItem = ticket.orderItem ?: return 0L
        return orderItem.undoTimespan.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }

    /**
     * When the fetch succeeds, loading is not cleared here. The observer clears it once a ticket
     * with an order item arrives. When it fails, the empty state shows only if no device tickets
     * are already held.
     */
    fun fetchDeviceTickets(id: String) {
        _isLoading.postValue(true)
        _showEmptyState.postValue(false)
        observeTicketChanges(id)

        viewModelScope.launch {
            try {
                pritaLiaRepository.migrateTicketsToFiles(id)
                if (pritaLiaRepository.shouldFetchTickets(id)) {
                    pritaLiaRepository.fetchDeviceTickets(id, true)
                }
            } catch (e: Exception) {
                AppLogger.d(e)
                val hasData = !_pritaLia.value?.deviceTickets.isNullOrEmpty()
                _showEmptyState.value = !hasData
                _isLoading.value = false
            }
        }
    }

    /**
     * Refreshes the notifications first, then returns null if there is no ticket, no device ticket
     * with a matching id, or no order item.
     */
    fun getOrderPart(orderPartId: String): PritaLiaInfo? {
        refreshNotifications()
        val ticket = _pritaLia.value ?: return null
        val pritaLia = ticket.deviceTickets.firstOrNull { it.id == orderPartId }
        val orderItem = ticket.orderItem
        return if (pritaLia != null && orderItem != null) PritaLiaInfo(pritaLia, orderItem) else null
    }

    private fun observeTicketChanges(orderPartId: String) {
        // Cancelling first means only one id is observed at a time.
        observeJob?.cancel()
        observeJob = pritaLiaRepository.observeGeneralPritaLia(orderPartId)
            // Only tickets that already carry their order item are shown.
            .filter { it.orderItem != null }
            .flowOn(dispatcherIO)
            .onEach { ticket ->
                _pritaLia.value = ticket
                // The flowOn dispatcher applies only upstream, so these assignments run in
                // viewModelScope and can use value instead of postValue.
                _isLoading.value = false
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only the failure path clears loading here. The finally block resets error to null straight
     * after, so observers see the exception once and then null.
     */
    fun endSubscription(orderPartId: String) {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                pritaLiaRepository.endSubscription(orderPartId)
            } catch (e: Exception) {
                _error.value = e
                _isLoading.value = false
                AppLogger.d(e)
            } finally {
                _error.value = null
            }
        }
    }

    /**
     * The undo work is cancelled outside the coroutine. It therefore does not wait for the
     * repository call and still runs if that call throws.
     */
    fun disableUndo(orderId: String, orderPartId: String) {
        viewModelScope.launch {
            try {
                _isUndoDisabled.postValue(true)
                pritaLiaRepository.disableUndo(orderId, orderPartId)
            } catch (e: Exception) {
                AppLogger.d(e)
            }
        }
        backgroundWorkScheduler.cancelUndoWork(orderId, orderPartId)
    }

    /**
     * flowOn moves the ticker and this onEach onto the IO dispatcher, which is why postValue is
     * used.
     */
    fun startTimer() {
        timerJob?.cancel()
        timerJob = tickerFlow(1.seconds)
            .onEach {
                _currentTime.postValue(serverTime.getCurrentMillis())
                refreshNotifications()
            }
            .flowOn(dispatcherIO)
            .launchIn(viewModelScope)
    }

    fun stopTimer() {
        timerJob?.cancel()
    }

    /**
     * The comparisons are strict. At exactly validFrom the ticket counts as neither valid nor not
     * yet valid, and at exactly validTo it is neither valid nor expired.
     */
    private fun refreshNotifications() {
        val ticket = _pritaLia.value ?: return
        val orderItem = ticket.orderItem ?: return

        val currentMillis = serverTime.getCurrentMillis()
        val now = fromEpochMillis(currentMillis)

        val orderTime = orderItem.orderTime
        val validFrom = orderItem.validFrom
        val validUntil = orderItem.validTo
        // A missing order time counts as epoch 0, so the undo deadline falls at the undo span
        // alone.
        val orderTimeMillis = orderTime?.toEpochMillis() ?: 0L

        val isToday = DateFormatter.isSameDay(now, validFrom)
        val isValid = now.isAfter(validFrom) && now.isBefore(validUntil)
        val isNotValidYet = now.isBefore(validFrom)
        val isExpired = now.isAfter(validUntil)
        // Example: with a 15-minute window and an order at 10:00, the order is recent at 10:10 but
        // not at 10:16.
        val isRecentOrder = isValid && orderTime != null &&
            now.isBefore(orderTime.plusSeconds(validityWindow.inWholeSeconds))

        _notifications.postValue(
            PritaLiaNotifications(
                isExpired,
                isNotValidYet,
                isRecentOrder,
                isToday,
                validFrom,
                validityWindow.inWholeMinutes
            )
        )

        // Example: for an order at 1,000,000 ms with a 30 s span, the deadline is 1,030,000. At
        // 1,031,000 undo is off without a repository query, and before that the repository's
        // disabled flag decides.
        viewModelScope.launch(dispatcherIO) {
            if (currentMillis > orderTimeMillis + getUndoTimespan()) {
                _undoAvailable.postValue(false)
            } else {
                val isUndoDisabled = pritaLiaRepository.isUndoDisabled(orderItem.id)
                _undoAvailable.postValue(!isUndoDisabled)
            }
        }
    }
}
