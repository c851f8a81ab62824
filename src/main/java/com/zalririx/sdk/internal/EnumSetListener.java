package com.zalririx.sdk.internal;

import java.util.EnumSet;

/**
 * Takes a raw EnumSet, so its element type is not checked.
 */
public interface EnumSetListener extends TrackingComponent {
    void onEnumSet(EnumSet set);
}
