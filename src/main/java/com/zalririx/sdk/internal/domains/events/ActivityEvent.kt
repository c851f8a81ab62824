/*
 * Stores activity-recognition confidence scores as a serializable tracking event tagged
 * "activity". There is one Int per activity type, and each starts at 0. EncodeDefault makes every
 * field appear in the output, even when it still holds 0. setActivity takes one DetectedActivity
 * and writes its confidence into the field that matches its type. Calling it several times fills
 * several fields on the same event, and a repeated type overwrites its earlier value.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.google.android.gms.location.DetectedActivity
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("activity")
public class ActivityEvent : TrackingEvent {

    @EncodeDefault
    public var inVehicle: Int = 0
        private set
    @EncodeDefault
    public var onBicycle: Int = 0
        private set
    @EncodeDefault
    public var onFoot: Int = 0
        private set
    @EncodeDefault
    public var walking: Int = 0
        private set
    @EncodeDefault
    public var running: Int = 0
        private set
    @EncodeDefault
    public var still: Int = 0
        private set
    @EncodeDefault
    public var unknown: Int = 0
        private set

    internal constructor(source: TrackingEventSource, timestamp: SourcedInstant) : super(
        source,
        timestamp
    )

    /**
     * A type that matches none of the seven branches leaves every field unchanged, so its
     * confidence is dropped.
     */
    public fun setActivity(detectedActivity: DetectedActivity) {
        val confidence = detectedActivity.confidence
        when (detectedActivity.type) {
            DetectedActivity.IN_VEHICLE -> inVehicle = confidence
            DetectedActivity.ON_BICYCLE -> onBicycle = confidence
            DetectedActivity.ON_FOOT -> onFoot = confidence
            DetectedActivity.WALKING -> walking = confidence
            DetectedActivity.RUNNING -> running = confidence
            DetectedActivity.STILL -> still = confidence
            DetectedActivity.UNKNOWN -> unknown = confidence
        }
    }
}
