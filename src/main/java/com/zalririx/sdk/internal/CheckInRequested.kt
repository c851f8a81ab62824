package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

/**
 * A check-in was requested with these parameters, before the state moves to checking in.
 */
internal data class CheckInRequested(val checkInParams: CheckInParamsWithPositions) : StateChangeEvent
