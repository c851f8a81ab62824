/*
 * Collects linear-acceleration readings, stamps each with a server-based time, and publishes them
 * as a flow of SensorSample. The listener throttles events, anchors time to the server clock, and
 * pushes Data items into a shared flow; stopCollection unregisters it and pushes a CollectionEnded
 * marker that ends dataFlow for active collectors. The shared flow keeps no replay and one
 * buffered slot, dropping the oldest, so slow collectors lose samples and late ones miss earlier
 * samples.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.zalririx.sdk.api.domains.Instant
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.takeWhile

class SensorDataCollector(private val serverClock: ServerClock, private val context: Context) {
  private val sensorEvents = MutableSharedFlow<SensorEvent2>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
  )

  private class DataFlow(
    private val upstream: Flow<SensorEvent2>,
  ) : Flow<SensorSample> {
    // The cast holds because dataFlow ends at CollectionEnded upstream, so only Data arrives
    // here.
    override suspend fun collect(collector: FlowCollector<SensorSample>) {
      upstream.collect { event ->
        collector.emit((event as SensorEvent2.Data).data)
      }
    }
  }

  internal val dataFlow: Flow<SensorSample> = DataFlow(sensorEvents.takeWhile { it !is SensorEvent2.CollectionEnded })

  private var linearAccelerationSensor: Sensor? = null

  private val listener = object : SensorEventListener {
    private var firstEventTimestamp: Long? = null
    private var firstServerMillis: Long? = null
    private val throttle = SensorEventThrottle(25)

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
      // Samples are processed only while serverClock.isServerTimeKnown is true.
      if (!serverClock.isServerTimeKnown) {
        return
      }

      // A null result means the throttle rejected the event, so it is dropped before any timing
      // work and cannot become the anchor.
      val throttledEvent = throttle.throttle(event) ?: return

      // on first sensor event, save the current server time
      if (firstEventTimestamp == null) {
        // The first kept event pairs its nanosecond timestamp with the server time at that moment;
        // later events add their offset divided by 1,000,000, e.g. 40,000,000 ns after the anchor
        // gives firstServerMillis + 40.
        firstEventTimestamp = throttledEvent.timestamp
        firstServerMillis = serverClock.timer.time.toEpochMilli()
      }

      // calculate the time of this event
      val serverMillis =
        firstServerMillis!! + (throttledEvent.timestamp - firstEventTimestamp!!) / 1_000_000 // convert to millis

      sensorEvents.tryEmit(
        toSensorEventData(
          throttledEvent,
          serverMillis,
        )
      )
    }
  }

  fun startCollection() {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    // Start and stop both lock on this instance, so registering and unregistering do not
    // interleave.
    synchronized(this) {
      val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
      if (sensor != null) {
        linearAccelerationSensor = sensor
        // 40000 is the sampling period in microseconds, 40 ms or 25 per second; without the sensor
        // nothing is registered and no samples arrive.
        sensorManager.registerListener(listener, sensor, 40000)
      }
    }
  }

  fun stopCollection() {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    synchronized(this) {
      // Unregisters only if a sensor was found, but the end marker is emitted either way.
      linearAccelerationSensor?.also { sensor ->
        sensorManager.unregisterListener(listener, sensor)
      }

      // signal that the collection has ended
      sensorEvents.tryEmit(SensorEvent2.CollectionEnded)
    }
  }

  private fun toSensorEventData(event: SensorEvent, timeMillis: Long) = SensorEvent2.Data(
    SensorSample(
      timestamp = Instant.ofEpochMilli(timeMillis),
      x = event.values[0],
      y = event.values[1],
      z = event.values[2],
    ),
  )

  internal sealed interface SensorEvent2 {
    data class Data(val data: SensorSample) : SensorEvent2
    data object CollectionEnded : SensorEvent2
  }
}
