/*
 * Contract for running one tracker. start begins processing, events come in through
 * onTrackingEvent or processEvent, and checkout ends tracking.
 */
package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

/**
 * Runs one checked-in tracker: takes its events, checks it out and reports when it is closed.
 */
internal interface TrackerProcessor : TrackerDataSource {
    val trackerData: TrackerData

    fun start(trackerResumeReason: TrackerResumeReason)

    fun onTrackingEvent(trackingEvent: TrackingEvent)

    fun processEvent(event: DataEvent)

    /**
     * In the shown implementation this form passes false, so the token is not closed at checkout.
     */
    suspend fun checkout(checkoutReason: CheckoutReason)

    suspend fun checkout(shouldCloseToken: Boolean, checkoutReason: CheckoutReason)

    fun setOnCloseListener(onClose: () -> Unit)

    /**
     * Why start was called; the shown implementation only logs it.
     */
    enum class TrackerResumeReason {
        CHECKED_IN,
        RESUMED,
        CONTINUED,
    }
}
