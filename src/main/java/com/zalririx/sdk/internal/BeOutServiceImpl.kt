/*
 * Runs a three-state machine (Idle, Tracking, Planned) that turns journey state changes, periodic
 * ticker polls and server status payloads into a scheduled countdown, and reports the results to
 * registered listeners and to the session port. A tracking journey whose tracker reports
 * isBeOutEnabled moves Idle to Tracking. Each ticker emission becomes a poll that, once the
 * interval has passed, fetches status on the IO dispatcher and feeds the payload back in as an
 * event. An out payload newer than the last one seen schedules a plan at now plus its countdown;
 * reaching that time completes the plan, while an in payload, a cancel or a non-tracking journey
 * aborts it. Transitions are serialized by the state machine's monitor, while listener access and
 * notification de-duplication each use their own lock.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutPollingIntervalTrackerClientOption
import com.zalririx.sdk.internal.services.beout.BeOutHttpAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class BeOutServiceImpl(
    private val servicePort: BeOutHttpAdapter,
    private val trackingServicePort: BeOutSessionListener,
    private val ticker: ClockSource2,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) : BeOutService, EventHandler {

    /**
     * Guarded by its own monitor in register, unregister and publishTransition; publishTransition
     * calls every listener while still holding that lock.
     */
    private val listeners: MutableSet<BeOutServiceListener> = mutableSetOf()
    private val stateMachine = BeOutStateMachine()
    /**
     * Only the Planned case is exposed, with a cancel callback that sends CancelEvent into the
     * state machine; Idle and Tracking both read as NotPlanned.
     */
    override val beOutState: BeOutState
        get() = when (val state = stateMachine.state) {
            is TrackingState.Planned -> BeOutState.Planned(state.at) { stateMachine.onEvent(BeOutEvent.CancelEvent) }
            else -> BeOutState.NotPlanned
        }


    /**
     * Highest updatedAt already forwarded through onNotification, separate from the state
     * machine's own lastUpdatedAt and guarded by this object's monitor, so concurrent status
     * requests notify each payload timestamp at most once.
     */
    private var lastUpdatedAt = Instant.ofEpochMilli(0)

    init {
        // Hands this instance to the session port as its EventHandler, so journey state changes
        // arrive through handle.
        trackingServicePort.onState(this)

        // Every ticker emission becomes a PollEvent; the state machine decides whether to request
        // status or whether the planned time has been reached.
        sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
            ticker.timer.collect {
                Log.d(BE_OUT_SERVICE_TAG, "got ticker")
                stateMachine.onEvent(BeOutEvent.PollEvent)
            }
        }
    }

    override fun handle(state: JourneyState) {
        stateMachine.onEvent(BeOutEvent.StateEvent(state))
    }

    /**
     * Marks the notification as dismissed, then sends its payload through the same ordering and
     * tracker-id checks as a polled one.
     */
    override fun handleNotification(payload: BeOutNotificationPayload) {
        trackingServicePort.onNotificationDismissed(payload)
        stateMachine.onEvent(BeOutEvent.PayloadEvent(payload))
    }

    override fun registerBeOutServiceListener(listener: BeOutServiceListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun unregisterBeOutServiceListener(listener: BeOutServiceListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    private fun publishTransition(transition: BeOutTransition) {
        synchronized(listeners) {
            for (l in listeners) {
                Log.d(BE_OUT_SERVICE_TAG, "propagating transition: $transition")
                l.handleTransition(transition)
            }
        }
    }

    /**
     * Fetches status for tracker id c on the IO dispatcher. The payload first goes through the
     * state machine, which may drop it as out of order, and is notified only if strictly newer
     * than lastUpdatedAt, so a repeat of the same update gives no second notification. Exceptions
     * from the fetch or the handlers are logged and reported through onError rather than
     * propagated.
     */
    private fun requestStatus(c: String) {
        sdkScope.launch(dispatcherProvider.ioDispatcher()) {
            try {
                Log.d(BE_OUT_SERVICE_TAG, "requesting status")
                val payload = servicePort.getBeOutStatus(c)
                stateMachine.onEvent(BeOutEvent.PayloadEvent(payload))

                synchronized(this@BeOutServiceImpl) {
                    if (payload.updatedAt > lastUpdatedAt) {
                        trackingServicePort.onNotification(payload)
                        lastUpdatedAt = payload.updatedAt
                    }
                }

            } catch (me: Exception) {
                Log.d(BE_OUT_SERVICE_TAG, "Error polling", me)
                trackingServicePort.onError("Error polling: ${me.message}")
            }
        }
    }

    /**
     * Holds polling and plan state; every transition goes through onEvent, synchronized on this
     * instance, so events from the ticker, IO requests, notifications and cancel callbacks are
     * applied one at a time.
     */
    inner class BeOutStateMachine(initialState: TrackingState = TrackingState.Idle) {
        /**
         * Replaced from the tracker when tracking starts; nextPollAt is the earliest instant the
         * next status request may be sent.
         */
        private var pollInterval: Duration = BeOutPollingIntervalTrackerClientOption.DEFAULT_POLL_INTERVAL
        private var nextPollAt = Instant.ofEpochMilli(0)
        internal var state = initialState
            private set
        /**
         * Set when the planned time arrived but the last payload was over a minute old, so
         * completion waits for a fresh status.
         */
        private var timerStale = false
        private var lastUpdatedAt = Instant.ofEpochMilli(0)
        /**
         * Ticker elapsed time when the last payload was accepted; isStale measures from it.
         */
        private var lastTickMillis = 0L

        @Synchronized
        fun onEvent(event: BeOutEvent) {
            Log.d(BE_OUT_SERVICE_TAG, "got event: $event")
            // Payloads older than the newest accepted one are dropped, but equal timestamps pass,
            // which the Planned branch needs to recognise a repeat of the same update. Example:
            // with lastUpdatedAt at 100, a payload at 90 is discarded and one at 100 is processed.
            if (event is BeOutEvent.PayloadEvent && event.payload.updatedAt < lastUpdatedAt) {
                Log.i(BE_OUT_SERVICE_TAG, "Discarded out of order event. Last: $lastUpdatedAt, but got: ${event.payload.updatedAt}")
                return
            }

                when(state) {
                    TrackingState.Idle -> when(event) {
                        is BeOutEvent.StateEvent -> {
                            when (val eventState = event.state) {
                                is JourneyState.TrackingState -> {
                                    val tracker = eventState.tracker as Tracker2
                                    // A journey for which isBeOutEnabled returns false leaves the
                                    // machine Idle, so later polls and payloads are not acted on.
                                    if (tracker.isBeOutEnabled()) {
                                        state = TrackingState.Tracking(tracker)
                                        // With a positive interval, nextPollAt set to the epoch
                                        // makes the first PollEvent request status at once;
                                        // Long.MAX_VALUE keeps the poll check from passing.
                                        pollInterval = tracker.getBeOutPollingInterval()
                                        // a non-positive interval disables polling
                                        if (pollInterval.toMillis() <= 0L)
                                            nextPollAt = Instant.ofEpochMilli(Long.MAX_VALUE)
                                        else
                                            nextPollAt = Instant.ofEpochMilli(0)
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                        is BeOutEvent.PollEvent -> {}
                        else -> logUnexpected(event)
                    }
                    is TrackingState.Tracking -> {
                        when (event) {
                            is BeOutEvent.PayloadEvent -> {
                                if (event.payload.trackerId == (state as TrackingState.Tracking).tracker.trackerId) {
                                    // Only a strictly newer out status schedules a plan, so a
                                    // re-delivered out update does not restart the countdown;
                                    // lastUpdatedAt and lastTickMillis are refreshed for every
                                    // matching payload, in or out.
                                    if (event.payload.status == BeOutInOutStatus.out
                                        && event.payload.updatedAt > lastUpdatedAt
                                    ) {
                                        schedulePlan(event, (state as TrackingState.Tracking).tracker)
                                    }

                                    lastUpdatedAt = event.payload.updatedAt
                                    lastTickMillis = ticker.elapsedMillis

                                } else {
                                    Log.w(
                                        BE_OUT_SERVICE_TAG,
                                        "Wrong trackerId. Expected ${(state as TrackingState.Tracking).tracker.trackerId}, but got ${event.payload.trackerId}"
                                    )
                                }
                            }
                            is BeOutEvent.StateEvent -> {
                                // Tracking and idle-tracking journey states keep the machine
                                // tracking; any other journey state returns it to Idle without
                                // notifying anyone.
                                when (event.state) {
                                    is JourneyState.TrackingState, is JourneyState.TrackingIdleState -> {
                                        //ignore
                                    }
                                    else -> state = TrackingState.Idle
                                }
                            }
                            is BeOutEvent.PollEvent -> {
                                // Example: with a 30 s interval, a poll at time T sends a request
                                // and sets nextPollAt to T + 30 s, so ticks before then do
                                // nothing. No request is sent when the tracker has no id.
                                if (ticker.now() >= nextPollAt) {
                                    nextPollAt = ticker.now().add(pollInterval)
                                    (state as TrackingState.Tracking).tracker.trackerId?.value()?.let(this@BeOutServiceImpl::requestStatus)
                                }
                            }

                            else -> logUnexpected(event)
                        }
                    }
                    is TrackingState.Planned -> {
                        when (event) {
                            is BeOutEvent.StateEvent -> {
                                when (event.state) {
                                    is JourneyState.TrackingState, is JourneyState.TrackingIdleState -> {
                                        // ignore
                                    }
                                    else -> {
                                        // Leaving the journey while planned stops the timer and
                                        // reports a system-initiated abort both to listeners and
                                        // to the session port.
                                        state = TrackingState.Idle
                                        ticker.stop()
                                        val reason = BeOutAbortReason.systemInitiated
                                        publishTransition(BeOutTransition.Aborted(BeOutState.NotPlanned, reason))
                                        trackingServicePort.onAbort(reason)
                                    }
                                }
                            }
                            BeOutEvent.TimerFiredEvent -> {
                                // If no payload has been accepted for over 60 s the plan is not
                                // completed yet: a fresh status is requested, and timerStale tells
                                // the PayloadEvent branch to complete it once that status repeats
                                // the same update.
                                if (isStale()) {
                                    // kick off polling
                                    timerStale = true
                                    (state as TrackingState.Planned).tracker.trackerId?.value()?.let(this@BeOutServiceImpl::requestStatus)
                                } else {
                                    // finish planning...
                                    completePlan(state as TrackingState.Planned)
                                }
                            }

                            is BeOutEvent.PollEvent -> {
                                val nowTime = ticker.now()
                                // Once the planned time is reached the ticker is stopped and
                                // TimerFiredEvent is handled by a nested onEvent call, which works
                                // because the monitor is re-entrant; before then polling continues
                                // at the normal interval.
                                if (nowTime >= (state as TrackingState.Planned).at) {
                                    ticker.stop()
                                    onEvent(BeOutEvent.TimerFiredEvent)
                                } else if (nowTime >= nextPollAt) {
                                    nextPollAt = nowTime.add(pollInterval)
                                    (state as TrackingState.Planned).tracker.trackerId?.value()?.let {
                                        requestStatus(it)
                                    }
                                }
                            }

                            BeOutEvent.CancelEvent -> {
                                // A cancel returns to Tracking with the same tracker and keeps
                                // nextPollAt, so polling resumes on its existing schedule.
                                state = TrackingState.Tracking((state as TrackingState.Planned).tracker)
                                ticker.stop()
                                val reason = BeOutAbortReason.userInitiated
                                publishTransition(BeOutTransition.Aborted(BeOutState.NotPlanned, reason))
                                trackingServicePort.onAbort(reason)
                            }

                            is BeOutEvent.PayloadEvent -> {
                                if (event.payload.trackerId == (state as TrackingState.Planned).tracker.trackerId) {
                                    // Branch order matters: an in status aborts whatever its
                                    // timestamp, a newer out update reschedules from now with its
                                    // new countdown, and a repeat of the same update completes the
                                    // plan only if a stale timer is waiting or the planned time
                                    // has already passed; otherwise the plan stays unchanged.
                                    if (event.payload.status == BeOutInOutStatus.`in`) {
                                        state = TrackingState.Tracking((state as TrackingState.Planned).tracker)
                                        ticker.stop()
                                        val reason = BeOutAbortReason.systemInitiated
                                        publishTransition(BeOutTransition.Aborted(BeOutState.NotPlanned, reason))
                                        trackingServicePort.onAbort(reason)
                                    } else if (event.payload.updatedAt > lastUpdatedAt) {
                                        ticker.stop()
                                        schedulePlan(event, (state as TrackingState.Planned).tracker)
                                    } else if (timerStale
                                        // I'm thinking time is ok, but doing a pre-emptive call, is ok
                                        || ticker.now() >= (state as TrackingState.Planned).at
                                    ) {
                                        // The message records which of the two conditions caused
                                        // completion.
                                        val reason =
                                            if (timerStale) "timer completed, update was stale and got same update" else "timer did NOT complete, but time already exceeded planned time when we got the same update"
                                        trackingServicePort.onError(reason)
                                        timerStale = false
                                        completePlan(state as TrackingState.Planned)
                                    }

                                    // Refreshed for every payload for this tracker, so any
                                    // accepted payload resets the staleness clock and clears
                                    // timerStale.
                                    lastUpdatedAt = event.payload.updatedAt
                                    lastTickMillis = ticker.elapsedMillis
                                    timerStale = false

                                } else {
                                    Log.w(
                                        BE_OUT_SERVICE_TAG,
                                        "Wrong trackerId. Expected ${(state as TrackingState.Planned).tracker.trackerId}, but got ${event.payload.trackerId}"
                                    )
                                }
                            }
                        }
                    }
                }
            Log.d(BE_OUT_SERVICE_TAG, "state is now: $state")
            }

        /**
         * Example: a countdownDuration of 90 s received at time T plans for T + 90 s; the ticker
         * is set to that time, listeners get Scheduled with a cancel callback, and the session
         * port gets onTime.
         */
        private fun schedulePlan(event: BeOutEvent.PayloadEvent, tracker: Tracker2) {
            val now = ticker.now()
            val at = now.add(event.payload.countdownDuration)

            state = TrackingState.Planned(tracker, at)
            ticker.setTime(at)
            publishTransition(BeOutTransition.Scheduled(BeOutState.Planned(at) { onEvent(BeOutEvent.CancelEvent) }))

            trackingServicePort.onTime(at)
        }
        /**
         * Switches to Tracking before notifying; runBlocking then blocks the calling thread, which
         * still holds the state machine's lock, until the session port's handleCommand returns.
         */
        private fun completePlan(planned: TrackingState.Planned) {
            state = TrackingState.Tracking(planned.tracker)

            publishTransition(BeOutTransition.Performed(BeOutState.NotPlanned))
            runBlocking {
                trackingServicePort.handleCommand()
            }
        }

        private fun logUnexpected(event: BeOutEvent) {
            Log.w(
                BE_OUT_SERVICE_TAG,
                "Unexpected combination ${state::class.java.simpleName}, ${event::class.java.simpleName}"
            )
        }

        /**
         * Example: a payload accepted at elapsed 10 000 ms and a timer firing at 75 000 ms give 65
         * 000 > 60 000, so the plan counts as stale.
         */
        private fun isStale() = ((ticker.elapsedMillis - lastTickMillis) > 60_000L)
                .also { Log.d(BE_OUT_SERVICE_TAG, "stale: $it") }
    }

    private companion object {
        const val BE_OUT_SERVICE_TAG = "BeOutService"
    }
}

/**
 * What the BeOut state machine reacts to: journey state changes, ticker polls, status payloads,
 * the planned timer firing and a user cancel.
 */
internal sealed interface BeOutEvent {
    data class StateEvent(val state: JourneyState) : BeOutEvent

    data object PollEvent : BeOutEvent

    data class PayloadEvent(val payload: BeOutNotificationPayload) : BeOutEvent

    data object TimerFiredEvent : BeOutEvent

    data object CancelEvent : BeOutEvent
}
