/*
 * Journey state with name CHECKING_IN and value 5. It tells the listener it is checking in and,
 * when flushed, passes any stored check-in params to the tracker.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

internal class CheckingInState : BaseJourneyState() {

    override val name: String = "CHECKING_IN"

    override val value = 5

    private var checkInParams: CheckInParamsWithPositions? = null

    fun setCheckInParams(value: CheckInParamsWithPositions?) {
        checkInParams = value
    }

    override fun onContextChanged(journeyContext: TrackingController) {
        journeyContext.journeyListener?.onCheckingIn()
    }

    /**
     * Station scanning stops before the tracker starts the check-in; the order is fixed here.
     */
    override fun flushPostStateOperations() {
        super.flushPostStateOperations()
        postStateOperations.unregisterStationProvider()
        // No check-in is sent if the params were never set, were set to null, or if the context or
        // its tracker is null.
        checkInParams?.let { journeyContext?.tracker?.checkIn(it) }
    }
}
