package com.zalririx.sdk.api.domains.tracking

/**
 * Sealed class representing resolution functions.
 */
sealed abstract class NotReadyResolution {

  /**
   * Class representing a resolution function used to close the tracker.
   */
  abstract class CloseTracker : NotReadyResolution() {

    /**
     * Operator invoke function that closes the tracker and optionally receives a callback.
     *
     * @param callback Optional callback receiving a boolean result.
     */
    abstract operator fun invoke(callback: ((Boolean) -> Unit)? = null)
  }
}
