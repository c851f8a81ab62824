/*
 * Reports the current positioning accuracy level and accepts incoming values of type T.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;

public interface PositioningAccuracyProvider<T> {
    PositioningAccuracyLevel getPositioningAccuracyLevel();

    void onValue(T value);
}
