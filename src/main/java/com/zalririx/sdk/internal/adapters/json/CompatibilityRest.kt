package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.CompatibilityRestAdapter
import kotlinx.serialization.Serializable

/** REST model for Compatibility result.
 *
 */
@Serializable(with = CompatibilityRestAdapter::class)
internal enum class CompatibilityRest {
  /** There is no issue with the compatibility  */
  LATEST,

  /** A new client is available  */
  OLD,

  /** This server is no longer supporting this client version  */
  UNSUPPORTED,

  /** This is a future, unknown state, that we decided to handle as UNKNOWN  */
  UNKNOWN,

  /** This is an error state indicating the server was unable to perform a compatibility check  */
  ERROR;

  /**
   * Only UNSUPPORTED blocks tracking. LATEST, UNKNOWN and ERROR give no reason, and OLD is
   * reported through toWarning instead.
   */
  fun toNotReadyReason(): JourneyTracking.NotReadyReason? {
    return when (this) {
      UNSUPPORTED -> JourneyTracking.NotReadyReason.EXPIRED_CLIENT
      else -> null
    }
  }
}

/**
 * OLD warns but still lets tracking proceed. Every other state yields no warning.
 */
internal fun CompatibilityRest.toWarning(): JourneyTracking.Warning? {
  return when (this) {
    CompatibilityRest.OLD -> JourneyTracking.Warning.OldClient
    else -> null // UNSUPPORTED is handled as a "not ready"
  }
}
