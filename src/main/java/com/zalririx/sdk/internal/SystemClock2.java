/*
 * Clock that returns Instant.Companion.now() on each call and keeps no state.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;

public final class SystemClock2 implements Clock {
    @Override
    public Instant now() {
        return Instant.Companion.now();
    }
}
