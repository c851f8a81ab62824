/*
 * Receives PositionEvent objects one at a time and can be reset.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.PositionEvent;

public interface PositionEventListener {
    void onPositionEvent(PositionEvent event);

    void reset();
}
