/*
 * Models the public journey states as a sealed hierarchy and builds them from an internal
 * BaseJourneyState through the companion factory. The factory reads the numeric value of the
 * current state and casts that same object to the subtype that carries the state's data. It takes
 * the tracker from the caller. Object states compare equal by type, and data-class states compare
 * by their constructor values. Each state prints its name without the State suffix.
 */
package com.zalririx.sdk.internal

import arrow.core.NonEmptyList
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

sealed class JourneyState {
    object CheckingInState : JourneyState() {
        /**
         * Any CheckingInState instance counts as equal, and hashCode returns a fixed constant so
         * equal values hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is CheckingInState
        }

        override fun hashCode(): Int {
            return -108423880
        }

        override fun toString(): String {
            return "CheckingIn"
        }
    }

    /**
     * Equality and hashCode come from the private tracker, so two CheckingOut states are equal
     * only when their trackers are equal.
     */
    data class CheckingOutState(private val tracker: Tracker) : JourneyState() {

        override fun toString(): String {
            return "CheckingOut(tracker=$tracker)"
        }

    }

    data class ClosedState(
        private val trackerId: TrackerId,
        private val closingSource: JourneyTracking.ClosingSource
    ) : JourneyState() {

        override fun toString(): String {
            return "Closed(trackerId=$trackerId, closingSource=$closingSource)"
        }
    }

    data class ClosingState(private val tracker: Tracker) : JourneyState() {

        override fun toString(): String {
            return "Closing(tracker=$tracker)"
        }
    }

    data class NotReadyState(val reasons: Set<*>) : JourneyState() {

        override fun toString(): String {
            return "NotReady(reasons=$reasons)"
        }
    }

    data class ReadyState constructor(private val stations: NonEmptyList<Station>) : JourneyState() {

        override fun toString(): String {
            return "Ready(stations=$stations)"
        }
    }

    object SyncState : JourneyState() {
        /**
         * Equality here works by type, as in CheckingInState.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is SyncState
        }

        override fun hashCode(): Int {
            return -503044620
        }

        override fun toString(): String {
            return "Sync"
        }
    }

    data class TrackingState(val tracker: Tracker) : JourneyState() {

        override fun toString(): String {
            return "Tracking(tracker=$tracker)"
        }
    }

    data class TrackingIdleState(private val tracker: Tracker, private val reasons: Set<*>) : JourneyState() {

        override fun toString(): String {
            return "TrackingIdle(tracker=$tracker, reasons=$reasons)"
        }
    }

    companion object JourneyStateFactory {
        /**
         * Values 13, 17, 7 and 11 need a non-null tracker, and passing null there throws
         * NullPointerException from the !! operator. Each cast throws ClassCastException if
         * currentState is not the subtype that its value implies.
         */
        internal fun create(currentState: BaseJourneyState, tracker: Tracker?): JourneyState =
            when (currentState.value) {
                3 -> {
                    // The fully qualified name is needed because the nested ReadyState shadows the
                    // top-level internal ReadyState inside this class.
                    ReadyState((currentState as com.zalririx.sdk.internal.ReadyState).stations)
                }
                5 -> CheckingInState
                13 -> CheckingOutState(tracker!!)
                19 -> {
                    with(currentState as TrackerInfo) {
                        ClosedState(trackerId, closingSource())
                    }
                }
                17 -> ClosingState(tracker!!)
                2 -> {
                    NotReadyState((currentState as FlagSetSource).flags)
                }
                1 -> SyncState
                7 -> TrackingState(tracker!!)
                11 -> TrackingIdleState(
                    tracker!!,
                    (currentState as SupportedFeatures).flags
                )
                else -> {
                    // A value without a branch, for example 4, ends here instead of returning a
                    // default state.
                    throw RuntimeException("Unexpected Journey State value ${currentState.value}")
                }
            }
    }

}
