/*
 * Supplies the ticket screen with a ticket and a validity status that is refreshed every second.
 * loadTicket reuses the ticket held by SjStateWatcher when it belongs to the requested journey and
 * has both image payloads; otherwise it fetches one from SmartJourneyService. A Timer, restarted
 * by startTimer and cancelled by stopTimer, calls updateState, which derives the colour and label
 * from the watcher's tracking state and elapsed time.
 */
package at.talrerix.ts.features.smartJourney.ticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import at.talrerix.ts.data.models.smartJourney.SjPritaLia
import at.talrerix.ts.features.smartJourney.formatDuration
import at.talrerix.ts.features.smartJourney.SjStateWatcher
import app.config.DeviceInfoProvider
import kotlinx.coroutines.launch
import prefs.SharedPrefs
import api.SmartJourneyService
import timber.log.Timber
import base.BaseViewModel
import java.util.Timer
import kotlin.time.Duration

class SjTicketViewModel constructor(
    private val sjStateWatcher: SjStateWatcher,
    val smartJourneyService: SmartJourneyService,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val sharedPref: SharedPrefs
) : BaseViewModel() {

    /**
     * This timer is replaced on every startTimer call because a cancelled Timer cannot be
     * scheduled again.
     */
    private var timer = Timer()

    private val mutableTicket = MutableLiveData<SjPritaLia>()
    val ticket: LiveData<SjPritaLia> = mutableTicket

    private val mutableValidLabel = MutableLiveData<String>()
    val validLabel: LiveData<String> = mutableValidLabel

    private val mutableState = MutableLiveData<ValidityState>()
    val state: LiveData<ValidityState> = mutableState

    private val mutableMaximizeBrightness = MutableLiveData<Boolean>()
    val maximizeBrightness: LiveData<Boolean> = mutableMaximizeBrightness

    lateinit var validFromLabel: String
    lateinit var notValidLabel: String

    enum class ValidityState { BLUE, RED }

    private fun fetchTicket(journeyId: String) {
        val deviceInfo = deviceInfoProvider.getDeviceInfo()
        viewModelScope.launch {
            try {
                val fetchedTicket = smartJourneyService.getPritaLia(
                    smartJourneyId = journeyId,
                    deviceId = deviceInfo.deviceId,
                    deviceType = deviceInfo.deviceType,
                    displayWidth = deviceInfo.displayWidth
                )
                // A response missing either payload is dropped, and a failed call is only logged,
                // so in both cases ticket emits nothing.
                if (fetchedTicket.ticket != null && fetchedTicket.aztecCode != null) {
                    Timber.i("Show fetched ticket")
                    mutableTicket.value = fetchedTicket
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    private fun getStoredLimit(): Duration = sharedPref.getTicketValidityDuration()

    private fun isWithinTimeLimit(): Boolean {
        val storedDuration = sjStateWatcher.tracker?.trackerElapsedTime
        return if (storedDuration != null) {
            // Elapsed time is truncated to whole minutes: 179999 ms gives 2, and with a stored
            // limit of 3 minutes, 2 < 3 returns true.
            val currentTimeInMins = (storedDuration.toMillis() / 60000)
            currentTimeInMins < getStoredLimit().inWholeMinutes
        } else {
            // Without a tracker the time counts as outside the limit.
            false
        }
    }

    // Runs on the timer thread, hence postValue
    private fun updateState() {
        // While tracking, elapsed time under the limit gives RED and time at or past the limit
        // gives BLUE; any other watcher state gives RED.
        val state = if (sjStateWatcher.currentState == SjStateWatcher.SjTrackerState.TRACKING) {
            if (isWithinTimeLimit()) ValidityState.RED else ValidityState.BLUE
        } else {
            ValidityState.RED
        }
        mutableState.postValue(state)

        val validLabelValue =
            if (sjStateWatcher.currentState == SjStateWatcher.SjTrackerState.TRACKING) {
                "$validFromLabel ${formatDuration(sjStateWatcher.tracker?.trackerElapsedTime)}"
            } else {
                notValidLabel
            }
        mutableValidLabel.postValue(validLabelValue)
    }

    fun loadTicket(journeyId: String) {
        val trackerTicket = sjStateWatcher.pritaLia
        // A ticket stored for a different journey is never shown; the network is skipped only when
        // the id matches and both payloads are present.
        if (trackerTicket == null || journeyId != trackerTicket.journeyId) {
            Timber.i("Fetch ticket from api")
            fetchTicket(journeyId)
        } else {
            if (trackerTicket.ticket != null && trackerTicket.aztecCode != null) {
                Timber.i("Show locally stored ticket")
                mutableTicket.value = trackerTicket
            } else {
                Timber.i("Fetch ticket from api")
                fetchTicket(journeyId)
            }
        }
    }

    // Refreshes the validity state once per second
    fun startTimer() {
        // Cancelling first stops repeated onResume calls from leaving two timers running at once.
        timer.cancel()
        timer = kotlin.concurrent.timer(initialDelay = 0, period = 1000) {
            updateState()
            // This emits true on every tick, so observers receive it once per second.
            mutableMaximizeBrightness.postValue(true)
        }
    }

    fun stopTimer() {
        timer.cancel()
    }

}
