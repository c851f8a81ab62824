package com.zalririx.sdk.internal;

/**
 * Enumerates four time sources: SERVER_CLOCK, DEVICE_TIME, OFFSET_SERVER_CLOCK and SERVER.
 */
public enum TimeSource {
    SERVER_CLOCK,
    DEVICE_TIME,
    OFFSET_SERVER_CLOCK,
    SERVER;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
