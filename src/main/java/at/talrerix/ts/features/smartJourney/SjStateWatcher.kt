/*
 * Watches the Zalririx SDK's journey-tracking state and warning flows and folds each emission into
 * one MutableStateFlow of SjStateData, which callers read through currentState and stateFlow.
 * startObserving must run once the SDK instance exists: it launches both collectors on this
 * watcher's own Main-dispatcher scope and registers the watcher as the checkout-warning listener.
 * A Tracking emission stores the tracker and starts a ticket fetch whose result is kept only if
 * the same journey is still tracking; CheckingOut, Closing and Closed drop the ticket. CheckingOut
 * or Closing also starts a 15-second timer that raises a checkout-issue warning unless a later
 * state clears it first.
 */
package at.talrerix.ts.features.smartJourney

import android.content.Context
import at.talrerix.ts.data.models.smartJourney.SjPritaLia
import at.talrerix.ts.features.smartJourney.model.NotReadyErrorState
import at.talrerix.ts.features.smartJourney.model.SjStateData
import at.talrerix.ts.features.smartJourney.model.SjWarning
import api.SmartJourneyService
import app.ui.DelayTimer
import cart.CartItemCountHolder
import app.config.DeviceInfoProvider
import logging.AppLogger
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.Warning
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.Tracker
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import labels.LabelStore

class SjStateWatcher(
    private val context: Context,
    private val smartJourneyService: SmartJourneyService,
    private val labels: LabelStore,
    private val deviceInfoProvider: DeviceInfoProvider,
) : CheckoutWarningListener, CoroutineScope {

    /**
     * Replaced on every Tracking and TrackingIdle emission; only this class writes it, and
     * fetchAndSaveTicket reads the journey id from it.
     */
    var tracker: Tracker? = null
        private set
    /**
     * Ticket for the current journey, written only on the Main thread after a fetch and set back
     * to null on CheckingOut, Closing and Closed.
     */
    var pritaLia: SjPritaLia? = null
        private set

    /**
     * Kept so that starting a new timer or clearing the issue can cancel the pending one, leaving
     * at most one countdown alive.
     */
    private var checkoutTimeoutJob: Job? = null

    /**
     * Collectors and the timeout job are children of this SupervisorJob, so one failing child does
     * not cancel the others, and state updates run on Main.
     */
    override val coroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Created only on the first vibration; when createIfAvailable yields null, the safe calls on
     * timer skip vibrating.
     */
    private val timerLazy = lazy { DelayTimer.createIfAvailable(context) }

    private val state = MutableStateFlow(SjStateData())
    val currentState: SjTrackerState
        get() = state.value.currentState
    /**
     * Exposes the mutable flow itself, so code outside can also write the state.
     */
    val stateFlow: MutableStateFlow<SjStateData>
        get() = state
    private val timer: DelayTimer?
        get() = timerLazy.value

    /**
     * Cancelling first makes repeated emissions restart the countdown: CheckingOut at t=0 and then
     * Closing at t=10 s raise the warning at t=25 s, not at t=15 s.
     */
    private fun startCheckoutTimeoutJob() {
        checkoutTimeoutJob?.cancel()

        checkoutTimeoutJob =
            launch(Dispatchers.Default) {
                delay(15.seconds)

                // The delay runs on Default, but the update is switched back to Main to match
                // every other state write.
                withContext(Dispatchers.Main) {
                    state.update { it.copy(sjWarning = SjWarning.CHECKOUT_ISSUE) }
                }
            }
    }

    /**
     * The timer is cancelled even when it has not fired yet; a warning of any other kind is left
     * untouched.
     */
    private fun clearCheckoutIssue() {
        checkoutTimeoutJob?.cancel()

        // Only clear if it's the warning we set
        if (state.value.sjWarning == SjWarning.CHECKOUT_ISSUE) {
            state.update { it.copy(sjWarning = null) }
        }
    }

    private fun fetchAndSaveTicket() {
        // Without a tracker or tracker id there is nothing to fetch, so the method returns
        // silently.
        val journeyID: String = tracker?.trackerId?.value() ?: return

        // Fetch the ticket only when there is none yet or the journey id has changed
        if (pritaLia == null || journeyID != pritaLia?.journeyId) {
            val deviceInfo = deviceInfoProvider.getDeviceInfo()
            // The fetch runs in GlobalScope, so cancelling this watcher's scope does not stop it.
            // On failure it is only logged and pritaLia stays as it was, so a later Tracking
            // emission tries again.
            GlobalScope.launch {
                try {
                    val ticket: SjPritaLia =
                        smartJourneyService.fetchTicket(
                            trackerId = journeyID,
                            deviceId = deviceInfo.deviceId,
                            deviceType = deviceInfo.deviceType,
                            displayWidth = deviceInfo.displayWidth,
                        )
                    withContext(Dispatchers.Main) {
                        // Checked again after the network call: if the tracker id changed or the
                        // state left TRACKING/TRACKING_IDLE meanwhile, the fetched ticket is
                        // discarded rather than shown for the wrong journey.
                        if (tracker?.trackerId?.value() == journeyID &&
                            (currentState == SjTrackerState.TRACKING || currentState == SjTrackerState.TRACKING_IDLE)
                        ) {
                            pritaLia = ticket
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.d(e)
                }
            }
        }
    }

    // if multiple reasons exist, the one declared first in NotReadyErrorState will be used
    private fun mapNotReadyReasons(reasons: Set<NotReadyReason>): NotReadyErrorState {
        // Enum constants compare by declaration order, so `>` keeps the earliest-declared
        // NotReadyErrorState among the reasons; an empty set leaves this null and the result falls
        // back to SERVER_FAILURE.
        var chosenReason: NotReadyErrorState? = null

        reasons.forEach {
            val currentReason: NotReadyErrorState = mapNotReadyReason(it)
            if (chosenReason == null || chosenReason!! > currentReason) {
                chosenReason = currentReason
            }
        }
        return chosenReason ?: NotReadyErrorState.SERVER_FAILURE
    }

    private fun mapNotReadyReason(reason: NotReadyReason): NotReadyErrorState {
        // Used as an expression with no else branch, so a reason the when does not cover stops
        // compilation instead of mapping silently.
        return when (reason) {
            NotReadyReason.SERVER_FAILURE -> NotReadyErrorState.SERVER_FAILURE
            NotReadyReason.CONNECTIVITY -> NotReadyErrorState.CONNECTIVITY
            NotReadyReason.LOADING_STATIONS -> NotReadyErrorState.LOADING_STATIONS
            NotReadyReason.NO_NEARBY_STATION -> NotReadyErrorState.NO_NEARBY_STATION
            NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE -> NotReadyErrorState.LOCATION_SERVICE_NOT_AVAILABLE
            NotReadyReason.UNABLE_TO_DISPLAY_TICKET -> NotReadyErrorState.UNABLE_TO_DISPLAY_TICKET
            NotReadyReason.EXPIRED_CLIENT -> NotReadyErrorState.EXPIRED_CLIENT
            NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY ->
                NotReadyErrorState.LOCATION_SERVICES_WRONG_ACCURACY
            NotReadyReason.AIRPLANE_MODE_ENABLED -> NotReadyErrorState.AIRPLANE_MODE_ENABLED
            NotReadyReason.TRACKING_ELSEWHERE -> NotReadyErrorState.TRACKING_ELSEWHERE
            NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION ->
                NotReadyErrorState.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION
            NotReadyReason.STATION_LOOKUP_DISABLED -> NotReadyErrorState.STATION_LOOKUP_DISABLED
        }
    }

    private fun observeStateFlow(zalririxSdk: ZalririxSdk) {
        // Each branch sets currentState; NotReady and Ready also replace notReadyErrorState, and
        // Ready replaces nearbyStations as well.
        zalririxSdk.journeyTracking().sdkState().onEach { sdkState ->
            if (sdkState is SdkState.Sync) {
                AppLogger.i("SdkState: Sync")
                state.update { it.copy(currentState = SjTrackerState.SYNC) }
            } else if (sdkState is SdkState.NotReady) {
                AppLogger.i("SdkState: NotReady ${sdkState.reasons}")
                state.update {
                    it.copy(
                        currentState = SjTrackerState.NOT_READY,
                        notReadyErrorState = mapNotReadyReasons(sdkState.reasons),
                    )
                }
            } else if (sdkState is SdkState.Ready) {
                AppLogger.i("SdkState: Ready [Stations: ${sdkState.nearbyStations.size}]")
                state.update {
                    it.copy(
                        currentState = SjTrackerState.READY,
                        notReadyErrorState = NotReadyErrorState.NO_ERROR,
                        nearbyStations = sdkState.nearbyStations,
                    )
                }
            } else if (sdkState is SdkState.CheckingIn) {
                AppLogger.i("SdkState: CheckingIn")
                state.update { it.copy(currentState = SjTrackerState.CHECKING_IN) }
            } else if (sdkState is SdkState.Tracking) {
                AppLogger.i("SdkState: Tracking")
                // The tracker is stored and the state set to TRACKING before fetchAndSaveTicket,
                // because the fetch reads the id from tracker and its Main-thread check requires a
                // tracking state.
                tracker = sdkState.tracker
                state.update { it.copy(currentState = SjTrackerState.TRACKING) }
                fetchAndSaveTicket()
                cancelTrackingNotification(context)
            } else if (sdkState is SdkState.TrackingIdle) {
                AppLogger.i("SdkState: TrackingIdle ${sdkState.reasons}")
                tracker = sdkState.tracker
                state.update { it.copy(currentState = SjTrackerState.TRACKING_IDLE) }
                // Skipped when no DelayTimer could be created.
                timer?.vibrate(1500L)
                // Show notification about the idle tracking state
                showTrackingIdleWarning(context, labels)
            } else if (sdkState is SdkState.CheckingOut) {
                AppLogger.i("SdkState: CheckingOut ${sdkState.reason}")
                state.update { it.copy(currentState = SjTrackerState.CHECKING_OUT) }
                pritaLia = null
            } else if (sdkState is SdkState.Closing) {
                AppLogger.i("SdkState: Closing")
                state.update { it.copy(currentState = SjTrackerState.CLOSING) }
                pritaLia = null
            } else if (sdkState is SdkState.Closed) {
                AppLogger.i("SdkState: Closed")
                state.update { it.copy(currentState = SjTrackerState.CLOSED) }
                pritaLia = null
            }

            // True from Tracking through Closing; every other state, Closed included, sets it
            // false.
            CartItemCountHolder.trackingActive().value =
                sdkState is SdkState.Tracking ||
                    sdkState is SdkState.TrackingIdle ||
                    sdkState is SdkState.CheckingOut ||
                    sdkState is SdkState.Closing

            // Every other emission, Tracking included, clears the issue, so CHECKOUT_ISSUE appears
            // only when CheckingOut or Closing is the latest state for 15 seconds.
            if (sdkState is SdkState.CheckingOut || sdkState is SdkState.Closing) {
                startCheckoutTimeoutJob()
            } else {
                clearCheckoutIssue()
            }
        }.launchIn(this)
    }

    private fun observeWarningsFlow(zalririxSdk: ZalririxSdk) {
        // OutOfCommunity wins when both warnings are present; a set with neither leaves sjWarning
        // as it was rather than clearing it.
        zalririxSdk.journeyTracking().warning().onEach { it ->
            AppLogger.i("onWarningsChanged: $it")
            if (it.contains(Warning.OutOfCommunity)) {
                showOutOfCommunityWarning(context, labels)
                state.update { it.copy(sjWarning = SjWarning.OUT_OF_COMMUNITY) }
                timer?.vibrate(1500L)
            } else if (it.contains(Warning.PowerSavingEnabled)) {
                showPowerSavingWarning(context, labels)
                state.update { it.copy(sjWarning = SjWarning.POWER_SAVING_ENABLED) }
            }
        }.launchIn(this)
    }

    /**
     * Called by the SDK through the listener registered in startObserving; it only shows a
     * reminder and leaves the state flow unchanged.
     */
    override fun onCheckoutWarning() {
        AppLogger.i(("onCheckoutWarning called"))
        showCheckoutReminder(context, labels)
    }

    fun notifyJourneyState() {
        // Does nothing while the SDK instance is null.
        ZalririxSdk.instance?.journeyTracking()?.notifyState()
    }

    fun resetState() {
        // Clears any warning, CHECKOUT_ISSUE included, but leaves a pending checkout timer
        // running, which can set the warning again.
        state.update { it.copy(sjWarning = null) }
    }

    fun startObserving() {
        // Does nothing while the SDK instance is null; each call launches another pair of
        // collectors, so repeated calls apply each emission more than once.
        ZalririxSdk.instance?.let {
            observeStateFlow(it)
            observeWarningsFlow(it)
            it.journeyTracking().setCheckoutWarningListener(this)
        }
    }

    /**
     * observeStateFlow maps SDK states to every constant except NONE; labelKey is the label key
     * for each state.
     */
    enum class SjTrackerState(val labelKey: String) {
        NONE("sj.stopsNearby.tracker.state.notReady.loadingStations"),
        SYNC("sj.stopsNearby.tracker.state.sync"),
        NOT_READY(""),
        READY(""),
        CHECKING_IN("sj.stopsNearby.tracker.state.checkingIn"),
        TRACKING("sj.stopsNearby.tracker.state.tracking"),
        TRACKING_IDLE("sj.stopsNearby.tracker.state.trackingIdle"),
        CHECKING_OUT("sj.stopsNearby.tracker.state.checkingOut"),
        CLOSING("sj.stopsNearby.tracker.state.closing"),
        CLOSED("sj.stopsNearby.tracker.state.closed"),
    }

    companion object
}
