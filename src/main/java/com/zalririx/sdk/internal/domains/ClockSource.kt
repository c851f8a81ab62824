/*
 * Lists clock source kinds, serialized through the ClockSourceList serializer instead of the
 * default enum handling.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.ClockSourceList
import kotlinx.serialization.Serializable

@Serializable(with = ClockSourceList::class)
enum class ClockSource {
  CLIENT,
  SERVER,
  CLIENT_SERVER,
  CLIENT_SERVER_FIXED_OFFSET,
  UNKNOWN
}
