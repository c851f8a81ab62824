/*
 * Base for serializable tracking events. Subclasses pass a SourcedInstant, and the secondary
 * constructor maps its time source to a ClockSource and records the device's current time. Both
 * instants serialize through InstantSerializer2, while persistenceId stays out of the serialized
 * form.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.SystemClock2
import com.zalririx.sdk.internal.TimeSource
import com.zalririx.sdk.internal.domains.ClockSource
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
abstract class TrackingEvent {
    val source: TrackingEventSource

    @Serializable(with = InstantSerializer2::class)
    val timestamp: Instant
    val clockSource: ClockSource

    @Serializable(with = InstantSerializer2::class)
    val deviceTimestamp: Instant

    /**
     * Starts at 0 on construction and again after deserialization, because kotlinx transient
     * fields fall back to their default.
     */
    @Transient
    var persistenceId: Long = 0L

    protected constructor(source: TrackingEventSource, timestamp: Instant, clockSource: ClockSource, deviceTimestamp: Instant) {
        this.source = source
        this.timestamp = timestamp
        this.clockSource = clockSource
        this.deviceTimestamp = deviceTimestamp
    }

    protected constructor(source: TrackingEventSource, time: SourcedInstant) : this(
        source,
        time.time,
        when (time.source) {
            TimeSource.SERVER_CLOCK -> ClockSource.CLIENT_SERVER
            TimeSource.OFFSET_SERVER_CLOCK -> ClockSource.CLIENT_SERVER_FIXED_OFFSET
            else -> ClockSource.CLIENT
        }, SystemClock2().now()
    )
}
