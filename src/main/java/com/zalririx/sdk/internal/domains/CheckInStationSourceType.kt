/*
 * Names the two check-in source kinds, each with a lowercase label.
 */
package com.zalririx.sdk.internal.domains

@Suppress("EnumEntryName")
internal enum class CheckInStationSourceType(value: String) {
  BEACON("beacon"),
  POSITION("position");
}
