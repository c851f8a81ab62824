/*
 * Resamples irregular sensor samples onto a uniform time grid. resample sizes the grid from count
 * samples per second, and groupByWindow puts each raw sample into its time slot. accumulateWindows
 * averages each slot into one sample stamped at the slot start. fillGaps then linearly
 * interpolates empty slots that lie between filled ones.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

internal object SensorDataResampler {
    private data class Accumulator(private var x: Float = 0f,
                                   private var y: Float = 0f,
                                   private var z: Float = 0f,
                                   private var count: Int = 0) {
        fun addSample(sensorData: SensorSample) {
            x += sensorData.x.toFloat()
            y += sensorData.y.toFloat()
            z += sensorData.z.toFloat()
            count += 1
        }

        /**
         * An empty slot yields null so that fillGaps can tell it apart from a real zero average.
         * For example, x values 1 and 3 average to 2.
         */
        fun toSample(timestamp: Instant): SensorSample? =
            if (count == 0) null
            else SensorSample(timestamp, x / count, y / count, z / count)
    }

    fun resample(rawData: List<SensorSample>,
                 windowStartTime: Instant,
                 windowDurationMs: Long,
                 count: Int): List<SensorSample> {
        // count is taken as samples per second, so count 50 over 2000 ms gives 100 slots of
        // 2000/100 = 20 ms each. If count * windowDurationMs is under 1000 there are zero slots,
        // and the next division throws ArithmeticException.
        val gridSizeExactly = count * windowDurationMs / 1000

        val gridSize: Int = gridSizeExactly.toInt()
        // Integer truncation can leave the grid shorter than the window. For example, count 30
        // over 1000 ms gives 30 slots of 33 ms, covering only 990 ms.
        val windowDurationPerSample: Int = (windowDurationMs / gridSize).toInt()
        val windowStartTimestamp = windowStartTime.toEpochMilli()

        val dataPerTimeWindow: List<List<SensorSample>> =
            groupByWindow(rawData, windowStartTimestamp, gridSize, windowDurationPerSample)

        return accumulateWindows(dataPerTimeWindow, windowStartTimestamp, windowDurationPerSample)
            .let(::fillGaps)
    }

    private fun groupByWindow(samples: List<SensorSample>, windowStartTimestamp: Long, gridSize: Int, windowDuration: Int)
            : List<MutableList<SensorSample>> {
        val dataPerTimeWindow: List<MutableList<SensorSample>> =
            (0 until gridSize).map { mutableListOf() }

        samples.forEach { sample ->
            // Round down to the start of the observation window
            val windowIndex = (sample.timestamp.toEpochMilli() - windowStartTimestamp).div(windowDuration).toInt()
            dataPerTimeWindow[windowIndex].add(sample)
        }

        return dataPerTimeWindow
    }

    private fun accumulateWindows(dataPerTimeWindow: List<List<SensorSample>>, windowStartTimestamp: Long, sampleDuration: Int): List<SensorSample?> =
        dataPerTimeWindow
            .map { samples ->
                val accumulator = Accumulator()
                samples.forEach { sensorData ->
                    accumulator.addSample(sensorData)
                }

                accumulator
            }
            .mapIndexed { index, accumulator ->
                val sampleTime = (windowStartTimestamp + (index * sampleDuration))
                accumulator.toSample(Instant.ofEpochMilli(sampleTime))
            }

    private fun fillGaps(dataOrEmptyPerTimeWindow: List<SensorSample?>): List<SensorSample> {
        val acc = mutableListOf<SensorSample>()
        val size = dataOrEmptyPerTimeWindow.size

        for (index in 0 until size) {
            // Empty slots at the start are skipped and empty slots at the end add nothing, so the
            // result leaves both out.
            val next = dataOrEmptyPerTimeWindow[index] ?: continue
            acc.add(next)

            var nextNonEmptyIndex = index + 1
            while (nextNonEmptyIndex < dataOrEmptyPerTimeWindow.size && dataOrEmptyPerTimeWindow[nextNonEmptyIndex] == null) {
                nextNonEmptyIndex++
            }

            if (nextNonEmptyIndex < dataOrEmptyPerTimeWindow.size) {
                // insert equally spaced interpolated samples
                val gap = dataOrEmptyPerTimeWindow[nextNonEmptyIndex]!!
                // For [A, null, null, B] the next filled index is 3, so A is followed by points at
                // fractions 1/3 and 2/3. B itself is added on its own turn of the loop.
                val nOfInterpolated = nextNonEmptyIndex - index

                for (i in 1 until (nOfInterpolated)) {
                    val iFraction = i.toFloat() / nOfInterpolated
                    val interpolated = interpolate(next, gap, iFraction)
                    acc.add(interpolated)
                }
            }
        }

        return acc
    }

    private fun interpolate(from: SensorSample, to: SensorSample, fraction: Float): SensorSample {
        val vx = from.x + (to.x - from.x) * fraction
        val vy = from.y + (to.y - from.y) * fraction
        val vz = from.z + (to.z - from.z) * fraction
        // Timestamps are interpolated as well: with A at 0 ms, B at 60 ms and fraction 1/3, the
        // new timestamp is 20 ms.
        val timestamp = ((to.timestamp.toEpochMilli() - from.timestamp.toEpochMilli()) * fraction).toLong()
        val nextTimestamp = from.timestamp.toEpochMilli() + timestamp

        return SensorSample(Instant.ofEpochMilli(nextTimestamp), vx, vy, vz)
    }
}
