/*
 * Switches positioning between the fused and GPS providers. register stores the switch callback
 * and resets the degradation detector, and it must run before onPosition because the callback is
 * lateinit. While a non-GPS provider is active, each position goes to the detector, and once the
 * detector reports degradation, GPS is requested and a 30 s timer starts. The first GPS position,
 * or the timer running out, switches back to fused and cancels the timer. Each switch is posted as
 * a "locations" event to the optional sink.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class FusedPositionFallback(
    private val dataEventSink: TrackingEventSink?,
    private val positionStuckDetector: PositionAccuracyDegradationDetector,
    private val serverClock: ServerClock,
    private val sdkScope: CoroutineScope
) : PositionListener {

    private var timeoutJob: Job? = null
    private lateinit var switchPositionProviderTypeCallback: (PositionProviderType) -> Unit

    override fun register(switchPositionProviderTypeCallback: (PositionProviderType) -> Unit) {
        this.switchPositionProviderTypeCallback = switchPositionProviderTypeCallback
        positionStuckDetector.reset()
    }

    override fun onPosition(positionEvent: PositionEvent, currentPositionProviderType: PositionProviderType) {
        if (currentPositionProviderType == PositionProviderType.GPS) {
            switchPositionProviderTypeCallback.switchToFused("gpsPositionReceived")
        } else if (positionStuckDetector.onPositionEvent(positionEvent)) {
            postStrategyEvent("gps")
            switchPositionProviderTypeCallback.invoke(PositionProviderType.GPS)
            timeoutJob = sdkScope.launch {
                delay(30000L) // switch back to fused after a timeout
                switchPositionProviderTypeCallback.switchToFused("timeout")
            }
        }
    }

    private fun ((PositionProviderType) -> Unit).switchToFused(strategyReason: String) {
        // The timer is cancelled first so that a pending timeout cannot switch again later. When
        // the timer itself calls this, cancel only marks the job as cancelled, and the
        // non-suspending calls below still run.
        timeoutJob?.cancel()
        timeoutJob = null

        invoke(PositionProviderType.FUSED)
        postStrategyEvent("fused", strategyReason)
    }

    private fun postStrategyEvent(desiredStrategy: String, strategyReason: String? = null) {
        // A switch to GPS posts {"desiredStrategy":"gps"}. A switch back adds a reason, for
        // example {"desiredStrategy":"fused","reason":"timeout"}. With a null sink nothing is
        // posted.
        dataEventSink?.onTrackingEvent(
            DataEvent(
                "locations",
                buildJsonObject {
                    put("desiredStrategy", desiredStrategy)
                    if (strategyReason != null) {
                        put("reason", strategyReason)
                    }
                },
                TrackingEventSource.APP,
                serverClock.getTimer()
            )
        )
    }

}
