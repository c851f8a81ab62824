package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Represents MotionData collected during a window defined by a start and end instant.
 *
 * A MotionData event has:
 *  * a [timestamp] defining the moment when the event was created,
 *  * a [features] defining features extract from MotionData,
 *  * a [window] defining the context of the readings used to compute the features
 */
@Serializable
@SerialName("motionData")
class MotionDataEvent : TrackingEvent {
    val window: MotionDataWindow
    val features: MotionDataFeatures

    constructor(window: MotionDataWindow, features: MotionDataFeatures, timestamp: SourcedInstant) : super(TrackingEventSource.APP, timestamp) {
        this.window = window
        this.features = features
    }
}
