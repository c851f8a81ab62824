package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataFeatures
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataWindow
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pipeline for processing motion sensor data into motion data events.
 * 
 * This component handles:
 * - Collecting sensor data into data windows
 * - Computing time and frequency domain features of each window
 * - Converting processed data into motion data events
 */
internal class MotionDataPipeline(
    trackerData: TrackerData,
    private val sensorDataCollector: SensorDataCollector,
    private val timeDomainCalculator: (DataWindow) -> List<LinacMeasure>,
    private val frequencyDomainCalculator: (DataWindow) -> List<LinacMeasure>,
    private val serverClock: ServerClock
) {
    /**
     * Groups the collected sensor data into data windows.
     */
    private val dataWindowBuffer = DataWindowCollector(
        sensorDataCollector,
        trackerData
    )

    /**
     * Flow of motion data events.
     */
    val motionData: Flow<MotionDataEvent> = MotionDataFlow(
        dataWindowBuffer.windows,
        this
    )

    /**
     * Start collecting sensor data.
     */
    fun startCollecting() {
        sensorDataCollector.startCollection()
    }

    /**
     * Stop collecting sensor data.
     */
    fun stopCollecting() {
        sensorDataCollector.stopCollection()
    }

    /**
     * Cold flow: every collect subscribes to windows again with its own collector. Two collectors
     * each compute the features for every window.
     */
    private class MotionDataFlow(
        private val windows: Flow<DataWindow>,
        private val pipeline: MotionDataPipeline
    ) : Flow<MotionDataEvent> {
        override suspend fun collect(collector: FlowCollector<MotionDataEvent>) {
            windows.collect(
                MotionDataCollector(collector, pipeline)
            )
        }

        private class MotionDataCollector(
            private val downstream: FlowCollector<MotionDataEvent>,
            private val pipeline: MotionDataPipeline
        ) : FlowCollector<DataWindow> {
            override suspend fun emit(value: DataWindow) {
                // Both calculators run one after the other on the collecting coroutine, before
                // anything is emitted downstream.
                val timeDomainFeatures = pipeline.timeDomainCalculator(value)
                val frequencyFeatures = pipeline.frequencyDomainCalculator(value)
                // The feature list is the time-domain features followed by the frequency-domain
                // ones. The timestamp is read from the server clock after the features are
                // computed, not taken from the window.
                downstream.emit(
                    MotionDataEvent(
                        MotionDataWindow.fromDataWindow(value),
                        MotionDataFeatures.fromDataFeatureList(timeDomainFeatures + frequencyFeatures),
                        pipeline.serverClock.timer
                    )
                )
            }
        }
    }
}
