/*
 * Groups sensor samples into fixed-length windows counted from the tracker's check-in. A sample's
 * window index is its offset from check-in divided by the window length. Samples join the open
 * buffer until one falls past its end; that sample causes the buffer to be emitted as a DataWindow
 * and then opens a new one. The open buffer is kept in the currentBuffer field, not inside the
 * flow, so it carries over between collections of windows.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal class DataWindowCollector(
    sensorDataCollector: SensorDataCollector,
    trackerData: TrackerData,
    private val windowMillis: Long = 20_000L,
) {
    private val checkedInMillis = trackerData.checkedInAt.toEpochMilli()
    private val windowDuration = Duration.ofMillis(windowMillis)

    private data class DataWindowBuffer(
        val startTime: Instant,
        private val index: Int,
        private val events: MutableList<SensorSample>
    ) {
        fun createWindow(windowDuration: Duration, offsetMillis: Long): DataWindow {
            val windowStartTime = startTime.plusMillis(offsetMillis)
            val windowEndTime = windowStartTime.plusDuration(windowDuration)
            return DataWindow(index, windowStartTime, windowEndTime, events)
        }

        fun addEvent(sensorData: SensorSample) {
            events.add(sensorData)
        }

        companion object Factory {
            // The start time is relative to the check-in; createWindow shifts it back to absolute time.
            fun fromSensorData(
                sensorData: SensorSample,
                checkedInMillis: Long,
                windowMillis: Long
            ): DataWindowBuffer {
                // Example with 20 000 ms windows and check-in at 1 000 000: a sample at 1 045 000
                // is 45 000 ms in, giving index 2 and relative start 40 000, which createWindow
                // later turns into 1 040 000 to 1 060 000.
                val index =
                    ((sensorData.timestamp.toEpochMilli() - checkedInMillis) / windowMillis).toInt()
                val startTime = Instant.ofEpochMilli(index * windowMillis)
                return DataWindowBuffer(
                    startTime, index, mutableListOf(
                        sensorData
                    )
                )
            }
        }
    }

    private var currentBuffer: DataWindowBuffer? = null

    // Groups the sensor samples into fixed-length windows counted from check-in;
    // the open window is emitted when the source flow fails.
    val windows: Flow<DataWindow> = flow {
        sensorDataCollector.dataFlow.onEach { sensorData ->
            val offsetFromCheckin = sensorData.timestamp.minusMillis(checkedInMillis)
            if (currentBuffer == null) {
                currentBuffer =
                    DataWindowBuffer.fromSensorData(sensorData, checkedInMillis, windowMillis)
            } else {
                // A sample that falls outside the open window opens the window of its own index,
                // so empty windows in between are never emitted and indices can jump.
                if (offsetFromCheckin.durationFrom(currentBuffer!!.startTime) < windowDuration) {
                    currentBuffer!!.addEvent(sensorData)
                } else {
                    val prevWindow = currentBuffer!!.createWindow(windowDuration, checkedInMillis)
                    emit(prevWindow)
                    currentBuffer =
                        DataWindowBuffer.fromSensorData(sensorData, checkedInMillis, windowMillis)
                }
            }
        }.catch {
            currentBuffer?.let {
                val window = it.createWindow(windowDuration, checkedInMillis)
                // this@flow is needed because catch's own receiver emits to a downstream that
                // collect() discards.
                this@flow.emit(window)
                currentBuffer = null
            }
        }.collect()
    }
}
