package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;

/**
 * Clock interface for getting the time.
 * @see com.zalririx.sdk.api.domains.Instant
 */
public interface InstantClock {
  /**
   * Time is read through this interface, so implementations can be swapped.
   */
  Instant now();
}
