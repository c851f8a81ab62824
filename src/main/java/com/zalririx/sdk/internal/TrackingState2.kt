/*
 * Defines the StateChangeEvent types. Nested data classes carry a payload describing what changed,
 * and objects stand for conditions with no data. Each type overrides toString with a short name
 * without the State suffix, which keeps log output compact. The interface is not sealed, so a when
 * expression over StateChangeEvent needs an else branch.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent

internal interface StateChangeEvent {
    data class StationsUpdatedState(val stationsResult: StationsResult) : StateChangeEvent {
        override fun toString(): String = "StationsUpdated(stationsResult=$stationsResult)"
    }

    object UnsupportedClientVersionState : StateChangeEvent {
        /**
         * equals matches any instance of this type and hashCode is a fixed constant, so equal
         * values also hash alike.
         */
        override fun equals(other: Any?): Boolean = other is UnsupportedClientVersionState

        override fun hashCode(): Int = -702276496

        override fun toString(): String = "UnsupportedClientVersion"
    }

    data class LifecycleState(val event: LifeCycleEvent) : StateChangeEvent {
        override fun toString(): String = "Lifecycle(event=$event)"
    }

    data class TrackerCreatedState(val tracker: Tracker2) : StateChangeEvent {
        override fun toString(): String = "TrackerCreated(tracker=$tracker)"
    }

    data class TrackerResumedState(val tracker: Tracker2) : StateChangeEvent {
        override fun toString(): String = "TrackerResumed(tracker=$tracker)"
    }

    data class TrackerNotActiveState(val trackerId: TrackerId) : StateChangeEvent {
        override fun toString(): String = "TrackerNotActive(trackerId=$trackerId)"
    }

    object TrackingElsewhereState : StateChangeEvent {
        override fun equals(other: Any?): Boolean = other is TrackingElsewhereState

        override fun hashCode(): Int = 749976383

        override fun toString(): String = "TrackingElsewhere"
    }

    /**
     * A position from a mock provider was received while mock locations are not allowed.
     */
    object MockLocationState : StateChangeEvent {
        /**
         * Unlike the other objects, this one keeps the default identity equals and hashCode.
         */
        override fun toString(): String = "MockLocation"
    }

    /**
     * errorCode is passed through as given, and no range is checked here.
     */
    data class ServerFailureState(val errorCode: Int) : StateChangeEvent {
        override fun toString(): String = "ServerFailure(errorCode=$errorCode)"
    }

    data class CloseState(val checkoutReason: CheckoutReason) : StateChangeEvent {
        override fun toString(): String = "Close(checkoutReason=$checkoutReason)"
    }

    object ClosingRequirementsMetState : StateChangeEvent {
        override fun equals(other: Any?): Boolean = other is ClosingRequirementsMetState

        override fun hashCode(): Int = -2039352881

        override fun toString(): String = "ClosingRequirementsMet"
    }

    /**
     * eventName is printed as is, so an empty name shows as FlushingEvent(eventName=).
     */
    data class FlushingEventState(val eventName: String) : StateChangeEvent {
        override fun toString(): String = "FlushingEvent(eventName=$eventName)"
    }

    /**
     * The two flags are independent. For example, hasConnectivity=false with
     * isInAirplaneMode=false reports being offline outside airplane mode.
     */
    data class NetworkConnectivityChangedState(val hasConnectivity: Boolean, val isInAirplaneMode: Boolean) : StateChangeEvent {
        override fun toString(): String =
            "NetworkConnectivityChanged(hasConnectivity=$hasConnectivity, isInAirplaneMode=$isInAirplaneMode)"
    }
}
