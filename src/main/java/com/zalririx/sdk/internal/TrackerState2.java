/*
 * Outcome states of tracker calls: the call itself, sent close and checkout events, failed event
 * flushing, an inactive tracker, and late-event results.
 */
package com.zalririx.sdk.internal;

public enum TrackerState2 {

    CALLED,
    CLOSED_SENT,
    CHECKOUT_SENT,
    FLUSHING_EVENTS_FAILED,
    TRACKER_NOT_ACTIVE,
    LATE_EVENT_DONE,
    LATE_EVENT_FAILED;

    private static final kotlin.enums.EnumEntries allStates = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
