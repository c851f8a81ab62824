/*
 * Feeds position updates, requested at BALANCED accuracy, into an OutOfCommunityDetector built for
 * one area, and relays its Boolean results to the callback given to start. cancel detaches from
 * the tracker and resets the detector.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class OutOfCommunityMonitorImpl(
	private val positionMonitor: PositionTracker,
	area: Area
) : Cancellable {

	private val outOfCommunityDetector: OutOfCommunityDetector = OutOfCommunityDetector(area)

	private val positionListener: PositioningAccuracyProvider<PositionEvent> = object :
		PositioningAccuracyProvider<PositionEvent> {
		override fun getPositioningAccuracyLevel(): PositioningAccuracyLevel {
			return PositioningAccuracyLevel.BALANCED
		}

		override fun onValue(event: PositionEvent) {
			outOfCommunityDetector.onPosition(event)
		}
	}

	override fun cancel() {
		Log.d(TAG, "stop")
		positionMonitor.removeProviderListener(positionListener)
		outOfCommunityDetector.reset()
	}

	/**
	 * Sets the callback before subscribing, so the first position already has a listener to report
	 * to.
	 */
	fun start(outOfCommunityListener: (Boolean) -> Unit) {
		outOfCommunityDetector.setOutOfCommunityListener(outOfCommunityListener)
		Log.d(TAG, "start")
		positionMonitor.addProviderListener(positionListener)
	}

	companion object {
		private const val TAG: String = "OutOfCommunityMonitorImpl"
	}

}
