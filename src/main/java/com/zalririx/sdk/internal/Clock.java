/*
 * Source of the current time as an Instant; SystemClock2 implements it.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;

public interface Clock {
    Instant now();
}
