package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.DataWindow
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.SensorSample
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("window")
class MotionDataWindow(
    @Serializable(InstantSerializer2::class) val start: Instant,
    @Serializable(InstantSerializer2::class) val end: Instant,
    val numReadings: Int,
    val maxGapAsRatioOfWindow: Float
) {
    companion object {
        /**
         * Needs at least two samples: with fewer there are no gaps and max() throws
         * NoSuchElementException.
         */
        private fun computeMaxGap(data: List<SensorSample>): Long {
            // Sorting first keeps every gap non-negative even if samples arrive out of order.
            val sortedData = data.sortedBy { it.timestamp }
            return (
                // Gaps in millis between each pair of adjacent samples
                if (sortedData.isEmpty()) emptyList() else buildList {
                    for (i in 1 until sortedData.size) {
                        add(sortedData[i].timestamp.toEpochMilli() - sortedData[i - 1].timestamp.toEpochMilli())
                    }
                }
            ).max()
        }

        internal fun fromDataWindow(dataWindow: DataWindow): MotionDataWindow {
            // The max gap is the maximum number of millis between adjacent samples.
            // Note: the max gap ratio does not take in account the time between the
            // start and the first sample, nor the time between the last sample and the
            // end.
            val maxGap = if (dataWindow.events.size in 0..1) 0.0f else {
                    // Example: a largest gap of 250 ms in a 1000 ms window gives 0.25. Float
                    // divided by Long stays Float, so a zero-length window gives Infinity rather
                    // than an exception.
                    computeMaxGap(dataWindow.events).toFloat() /
                            (dataWindow.endTime.toEpochMilli() - dataWindow.startTime.toEpochMilli())
                }
            return MotionDataWindow(
                dataWindow.startTime,
                dataWindow.endTime,
                dataWindow.events.size,
                maxGap
            )
        }
    }
}
