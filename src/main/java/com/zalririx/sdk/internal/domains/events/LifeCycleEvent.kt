/*
 * Serializes an app lifecycle transition as a tracking event tagged "lifeCycle", carrying one of
 * four states under the "state" key and built with the APP source.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedInstant
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("lifeCycle")
internal class LifeCycleEvent : TrackingEvent {
    @SerialName("state")
    val lifeCycleState: LifeCycleState

    /**
     * The source is fixed to APP, so only the state and timestamp vary between instances.
     */
    constructor(lifeCycleState: LifeCycleState, timestamp: SourcedInstant) : super(TrackingEventSource.APP, timestamp) {
        this.lifeCycleState = lifeCycleState
    }


    @Serializable
    enum class LifeCycleState {
        @SerialName("activated")
        ACTIVATED,

        @SerialName("passivated")
        PASSIVATED,

        @SerialName("started")
        STARTED,

        @SerialName("crashed")
        CRASHED,
    }
}
