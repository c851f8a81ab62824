/*
 * Kinds of tracking component, from activity and connectivity to beacon scanning and Bluetooth
 * status.
 */
package com.zalririx.sdk.internal;

public enum ComponentType {

    ACTIVITY,
    CONNECTIVITY,
    POSITION,
    POWER,
    LIFECYCLE,
    CLOCK_INFO,
    BEACON_SCAN,

    TRACKING_IDLE,
    IDLE_ANALYTICS,
    BLUETOOTH_STATUS;

    private static final kotlin.enums.EnumEntries allValues = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
