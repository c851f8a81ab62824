package com.zalririx.sdk.internal

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt

internal fun Double.square(): Double = this * this

internal fun Float.square(): Float = this * this

internal fun Float.ratio(other: Float): Float {
    return this / other
}

internal fun Float.quotient(other: Float): Float {
    return this / other
}

internal fun Float.divideFloats(other: Float): Float {
    return this / other
}

// Root mean square of the values.
internal fun Iterable<Float>.norm(): Float = sqrt(squares().averageAsFloat())

internal fun Iterable<Float>.ratioToRms(peak: Float): Float {
    // Divides by the squared mean of square roots, not by the RMS.
    return peak / sqrtOfEach().averageAsFloat().square()
}

internal fun Iterable<Float>.sqrtOfEach(): List<Float> = map { sqrt(it) }

internal fun Iterable<Float>.squares(): List<Float> = map { it.square() }

internal fun DoubleArray.scale(scalar: Double): DoubleArray =
    DoubleArray(size) { this[it] * scalar }

internal fun Iterable<Float>.maxOrZero(): Float {
    // An empty input gives 0 instead of throwing.
    return maxOrNull() ?: 0f
}

internal fun Iterable<Float>.averageAsFloat(): Float = average().toFloat()

internal fun Iterable<Float>.sumBy(selector: (Float) -> Float): Float {
    var total = 0f
    for (value in this) {
        total += selector(value)
    }
    return total
}

internal fun List<Float>.standardDeviation(mean: Float): Float {
    // Population deviation, divided by size: [1, 3] with mean 2 gives sqrt(2 / 2) = 1.
    return sqrt(sumBy { (it - mean).square() } / size)
}

/**
 * Linear search returning the first equal element's index, or -1 when absent.
 */
internal fun DoubleArray.binarySearchIndex(value: Double): Int = toTypedArray().indexOf(value)

/**
 * Interpolates values from a given set of data points.
 *
 * @param at The value at which interpolation is to be performed.
 * @param xp The x-coordinates of the data points, must be increasing.
 * @param fp The y-coordinates of the data points, same length as `xp`.
 *
 * @return The interpolated value at `at`. If `at` is less than the first x-coordinate,
 * the first y-coordinate is returned. If `at` is greater than the last x-coordinate,
 * the last y-coordinate is returned. If `xp` and `fp` do not have the same size or are
 * empty, 0.0 is returned.
 *
 * @throws IllegalArgumentException If `at` falls into an interval of zero width.
 */
internal fun interpolate(at: Double, xp: DoubleArray, fp: DoubleArray): Double {
    if (xp.size == fp.size && xp.isNotEmpty()) {
        if (at <= xp.first()) return fp.first()
        if (at >= xp.last()) return fp.last()

        for (i in 0 until xp.size - 1) {
            val x0 = xp[i]
            val x1 = xp[i + 1]
            // The range is inclusive, so at on a shared boundary uses the earlier interval.
            if (at in x0..x1) {
                val width = x1 - x0
                require(width != 0.0) { "division by zero" }
                val y1 = fp[i + 1]
                val y0 = fp[i]
                // Linear interpolation: xp = [0, 2], fp = [10, 20] at 0.5 gives 10 + 5 * 0.5 =
                // 12.5.
                return y0 + ((y1 - y0) / width) * (at - x0)
            }
        }
    }

    return 0.0
}

internal val timeFeatureExtractor: (DataWindow) -> List<LinacMeasure> = { dataWindow ->
    val samples = dataWindow.events
    val magnitudes = samples.map { sample -> sample.magnitude() }

    val meanValue = magnitudes.averageAsFloat()
    val rmsValue = magnitudes.norm()
    val peakValue = magnitudes.maxOrZero()

    val std = magnitudes.standardDeviation(meanValue)
    val shapeFactor = rmsValue.quotient(meanValue)
    val crestFactor = peakValue.divideFloats(rmsValue)
    val clearanceFactor = magnitudes.ratioToRms(peakValue)
    val impulseFactor = peakValue.ratio(meanValue)

    listOf(
        LinacMeasure.PeakValue.box(peakValue),
        LinacMeasure.Rms.box(rmsValue),
        LinacMeasure.Mean.box(meanValue),
        LinacMeasure.Std.box(std),
        LinacMeasure.ShapeFactor.box(shapeFactor),
        LinacMeasure.CrestFactor.box(crestFactor),
        LinacMeasure.ClearanceFactor.box(clearanceFactor),
        LinacMeasure.ImpulseFactor.box(impulseFactor)
    )
}

// Computes a Hann window of the given length.
internal fun hannWindow(nfft: Int): DoubleArray {
    val coefficient: Double = 2 * PI / nfft
    // Periodic Hann window: for nfft 4 the values are 0, 0.5, 1, 0.5.
    return DoubleArray(nfft) { index -> (1 + cos(index * coefficient - PI)) * 0.5 }
}

// Computes frequency bins based on input parameters.
internal fun frequencyBins(nfft: Int, samplingFrequency: Double): DoubleArray {
    val stepFrequency = samplingFrequency / nfft
    val length = nfft / 2 + 1
    return DoubleArray(length) { index -> index * stepFrequency }
}

internal val spectralFeatureExtractor: (DataWindow) -> List<LinacMeasure> = { dataWindow ->
    try {
        // Resample the data so we can apply FFT properly
        val resampledData = SensorDataResampler.resample(
            dataWindow.events,
            dataWindow.startTime,
            20000L,
            25
        )

        // Calculate magnitudes from the resampled data
        val samples = resampledData.map { it.magnitude() }

        // Convert samples to DoubleArray
        val samplesArray = samples.map { it.toDouble() }.toDoubleArray()

        // Compute the Welch power spectral density
        val (freq, pxx) = welchPsd(samplesArray)

        // Compute mean frequency and median frequency
        val (meanFrequency, medianFrequency) = dominantFrequency(freq, pxx)

        // Must match the 25 passed to the resampler and welchPsd's default rate, or the peak
        // spacing and frequencies disagree.
        val samplingFrequency = 25.0
        val (peakFrequency, peakHeight) = topKPeaks(
            6,
            freq,
            pxx,
            samplingFrequency
        )

        // Map extracted features to LinacMeasure instances
        listOf(
            LinacMeasure.MeanFreq.box(meanFrequency.toFloat()),
            LinacMeasure.MedianFreq.box(medianFrequency.toFloat()),
            LinacMeasure.PeakFreq0.box(peakFrequency[0].toFloat()),
            LinacMeasure.PeakFreq1.box(peakFrequency[1].toFloat()),
            LinacMeasure.PeakFreq2.box(peakFrequency[2].toFloat()),
            LinacMeasure.PeakFreq3.box(peakFrequency[3].toFloat()),
            LinacMeasure.PeakFreq4.box(peakFrequency[4].toFloat()),
            LinacMeasure.PeakFreq5.box(peakFrequency[5].toFloat()),
            LinacMeasure.PeakHeight0.box(peakHeight[0].toFloat()),
            LinacMeasure.PeakHeight1.box(peakHeight[1].toFloat()),
            LinacMeasure.PeakHeight2.box(peakHeight[2].toFloat()),
            LinacMeasure.PeakHeight3.box(peakHeight[3].toFloat()),
            LinacMeasure.PeakHeight4.box(peakHeight[4].toFloat()),
            LinacMeasure.PeakHeight5.box(peakHeight[5].toFloat())
        )
    } catch (e: Exception) {
        // Any failure, such as too few samples for one segment or too few peaks, yields no
        // spectral features rather than a partial list.
        emptyList()
    }
}

internal fun welchPsd(
    x: DoubleArray,
    samplingFrequency: Int = 25,
    nfft: Int = 256
): Pair<DoubleArray, DoubleArray> {
    val noverlap = nfft / 2
    val window = hannWindow(nfft)
    val fs = samplingFrequency.toDouble()

    // Scale by 1 / (sum(window^2) * fs)
    val scale = 1.0 / (window.multiply(window).sum() * fs)
    // For nfft 256 and 25 Hz this gives 129 bins 0.09765625 Hz apart, ending at 12.5 Hz.
    val frequencies = frequencyBins(nfft, fs)

    // Compute spectrogram and take the squared magnitude of each bin
    val scaledRows: Array<DoubleArray> =
        spectrogram(x, window, nfft, noverlap, nfft).norms().scaleRows(scale)

    // Double every bin but the first and the last one to get a one-sided spectrum
    val oneSided: (DoubleArray) -> DoubleArray = { array ->
        DoubleArray(array.size) { index ->
            when (index) {
                // With an even nfft the last bin is the Nyquist bin, which like DC has no mirror
                // image to fold in.
                0, array.size - 1 -> array[index]
                else          -> array[index] * 2
            }
        }
    }
    val pxxMatrix = Array(scaledRows.size) { i -> oneSided(scaledRows[i]) }.transpose()

    // Average over all segments for each frequency bin
    val pxxArray = DoubleArray(pxxMatrix.size) { i -> pxxMatrix[i].average() }

    return frequencies to pxxArray
}

internal fun topKPeaks(
    k: Int,
    frequencies: DoubleArray,
    pxx: DoubleArray,
    samplingFrequency: Double
): Pair<DoubleArray, DoubleArray> {
    // minDistance is compared with differences of bin indices, not Hz, after truncation to Int; at
    // 25 Hz it is 3.125, so kept peaks are at least 3 bins apart.
    val minDistance = samplingFrequency / 8
    val peakIndices = selectIndices(pxx, minDistance)

    // With fewer than k separated peaks this throws, and spectralFeatureExtractor then returns an
    // empty list.
    require(k <= peakIndices.size) { "k must me less or equal than number of peaks" }

    val peakValues = pxx.takeAt(peakIndices)
    // k highest peaks, highest first
    val peakHeight = peakValues.sorted().takeLast(k).toTypedArray().reversedArray()
    // Each height comes from pxx, so the index is always found; equal heights resolve to the first
    // matching index.
    val peakIndexesInPxx = peakHeight.map(pxx::binarySearchIndex).toIntArray()
    val peakFreqs = frequencies.takeAt(peakIndexesInPxx)

    return peakFreqs to peakHeight.toDoubleArray()
}

internal fun dominantFrequency(freqs: DoubleArray, pxx: DoubleArray): Pair<Double, Double> {
    val pxxSum = pxx.sum()

    // If the sum is 0, return (0.0, 0.0) directly
    if (pxxSum == 0.0) {
        return 0.0 to 0.0
    }

    // Normalize pxx only if it's not zero
    val normalizedPxx = pxx.divideBy(pxxSum)

    // Compute weighted average frequency
    val meanFrequency = freqs.multiply(normalizedPxx).sum()

    // Interpolate the cumulative sum of normalized pxx to find median frequency at 0.5 threshold
    val medianFrequency = interpolate(0.5, cumulativeSum(normalizedPxx), freqs)

    return meanFrequency to medianFrequency
}

internal fun meanDetrend(arr: DoubleArray): DoubleArray {
    val meanValue = arr.average()
    // Removing each segment's mean keeps its offset out of the DC bin.
    return DoubleArray(arr.size) { i -> arr[i] - meanValue }
}

// Converts SensorSample to its magnitude value
internal fun SensorSample.magnitude(): Float {
    return sqrt(x.square() + y.square() + z.square())
}

internal fun frame(x: DoubleArray, nperseg: Int, noverlap: Int): Array<DoubleArray> {
    val step = nperseg - noverlap
    // Trailing samples that don't fill a whole segment are dropped: 1000 samples, nperseg 256,
    // noverlap 128 give (1000 - 128) / 128 = 6 segments.
    val nSegs = (x.size - noverlap) / step
    return Array(nSegs) { i ->
        val start = i * step
        val end = start + nperseg
        x.sliceArray(start until end)
    }
}

// Transpose a 2D array.
internal fun Array<DoubleArray>.transpose(): Array<DoubleArray> {
    val rows = size
    // Needs at least one row; an empty array throws here.
    val cols = this[0].size
    return Array(cols) { col ->
        DoubleArray(rows) { row ->
            this[row][col]
        }
    }
}

// Multiply every row by a scalar.
internal fun Array<DoubleArray>.scaleRows(scalar: Double): Array<DoubleArray> {
    return Array(size) { i -> this[i].scale(scalar) }
}

internal fun DoubleArray.multiply(doubleArray: DoubleArray): DoubleArray {
    // The result has the receiver's length; the argument must be at least as long.
    return DoubleArray(size) { index -> this[index] * doubleArray[index] }
}

// Multiply every row of arr element-wise by this array.
internal fun DoubleArray.multiplyRows(arr: Array<DoubleArray>): Array<DoubleArray> {
    return Array(arr.size) { i -> arr[i].multiply(this) }
}

internal fun Array<Array<ComplexNumber>>.norms(): Array<DoubleArray> {
    val norm: (Array<ComplexNumber>) -> DoubleArray = { complexArray ->
        DoubleArray(complexArray.size) { i -> complexArray[i].norm() }
    }
    return Array(size) { i -> norm(this[i]) }
}

internal fun DoubleArray.takeAt(indexes: IntArray): DoubleArray {
    // Every index must be within this array, or it throws.
    return DoubleArray(indexes.size) { i -> this[indexes[i]] }
}

internal fun selectIndices(data: DoubleArray, minimumDistance: Double): IntArray {
    val peaks = findPeaks(data).first
    return suppressNeighbors(peaks, data.takeAt(peaks), minimumDistance)
        .toList()
        .mapIndexedNotNull { index, keep -> if (keep) peaks[index] else null }
        .toIntArray()
}

/**
 * @return indices to keep
 */
internal fun suppressNeighbors(
    peaks: IntArray,
    priority: DoubleArray,
    minimumDistance: Double
): BooleanArray {

    val length = peaks.size
    val separation = minimumDistance.toInt()
    // whether or not to keep a peak
    val keepAsPeak = BooleanArray(length) { true }

    // indices sorted from lowest to highest priority
    val indexes = priority.withIndex().sortedBy { it.value }.map { it.index }

    // visit peaks from highest to lowest
    for (i in length - 1 downTo 0) {
        val peak = indexes[i]
        // discard this peak, cause it is already marked as not keep
        if (!keepAsPeak[peak]) {
            continue
        }

        // left side
        var position = peak - 1
        // The scans stop at the first neighbour far enough away, which relies on peaks being in
        // ascending order as findPeaks returns them.
        while (position >= 0) {
            if (peaks[peak] - peaks[position] >= separation) {
                break
            }
            keepAsPeak[position] = false
            position--
        }

        // right side
        position = peak + 1
        while (position < length) {
            if (peaks[position] - peaks[peak] >= separation) {
                break
            }
            keepAsPeak[position] = false
            position++
        }
    }

    return keepAsPeak
}

private fun DoubleArray.divideBy(constant: Double): DoubleArray {
    return DoubleArray(size) { index -> this[index] / constant }
}

internal fun cumulativeSum(input: DoubleArray): DoubleArray {
    var sum = 0.0
    return DoubleArray(input.size) { index ->
        sum += input[index]
        // For [0.2, 0.3, 0.5] this gives [0.2, 0.5, 1.0].
        sum
    }
}

internal fun spectrogram(
    x: DoubleArray, win: DoubleArray, nperseg: Int, noverlap: Int, nfft: Int
): Array<Array<ComplexNumber>> {

    // Create segments
    val segments = frame(x, nperseg, noverlap)

    // Detrend each segment
    val detrend: (DoubleArray) -> DoubleArray = ::meanDetrend
    val detrended = Array(segments.size) { i -> detrend(segments[i]) }

    // Apply the window to each segment
    val windowed = win.multiplyRows(detrended)

    // Compute the FFT of each segment
    val transform: (DoubleArray) -> Array<ComplexNumber> = { fft(it, nfft) }
    return Array(windowed.size) { i -> transform(windowed[i]) }
}

// Returns the FFT signal for 1D.
internal fun fft(arr: DoubleArray, nfft: Int): Array<ComplexNumber> {
    // Works on a copy, so arr is left as it was whatever the next call does to fftArray.
    val fftArray = arr.clone()
    org.jtransforms.fft.DoubleFFT_1D(nfft.toLong()).realForward(fftArray)

    val half = nfft / 2

    return Array(half + 1) { i ->
        when (i) {
            // DC component only uses re[0]
            0 -> ComplexNumber(fftArray[0], 0.0)
            // Nyquist component only uses re[1]
            half -> ComplexNumber(fftArray[1], 0.0)
            // Complex components
            else -> ComplexNumber(fftArray[i * 2], fftArray[i * 2 + 1])
        }
    }
}

/**
 * Finds the local maxima in the given data, flat plateaus included.
 * @param x the data to find peaks in
 * @return the midpoints, the left edges and the right edges (inclusive) of each peak
 */
internal fun findPeaks(x: DoubleArray): Triple<IntArray, IntArray, IntArray> {
    val midpoints: MutableList<Int> = mutableListOf()
    val leftEdges: MutableList<Int> = mutableListOf()
    val rightEdges: MutableList<Int> = mutableListOf()
    val last = x.size - 1
    var i = 1/* Pointer to current sample, first one can't be peak */
    while (i < last) {
        if (x[i - 1] < x[i]) {
            var iAhead = i + 1
            /* Index to look ahead of flat section */
            while (iAhead < last && x[iAhead] == x[i]) {
                iAhead++
            }
            // iAhead can't begin a new peak since its left neighbour is higher, so skipping past
            // it loses nothing.
            if (x[iAhead] < x[i]) {
                leftEdges.add(i)
                rightEdges.add(iAhead - 1)
                // Plateau midpoints round down: x = [0, 2, 2, 1] gives edges 1 and 2 and midpoint
                // 1.
                midpoints.add((i + iAhead - 1) / 2)
                i = iAhead
            }
        }
        ++i
    }
    return Triple(midpoints.toIntArray(), leftEdges.toIntArray(), rightEdges.toIntArray())
}
