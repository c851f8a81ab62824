/*
 * The three kinds of position source that PositionListener.onPosition reports alongside each
 * event.
 */
package com.zalririx.sdk.internal;

public enum PositionProviderType {
    FUSED,
    GPS,
    FAKE;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
