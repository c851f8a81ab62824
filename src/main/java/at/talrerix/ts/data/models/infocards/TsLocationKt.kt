@file:JvmName("TsLocationKt")

package at.talrerix.ts.data.models.infocards

import android.location.Location

/**
 * Eight characters always fit in an Int, so toInt cannot overflow.
 */
private const val MAX_NUMBER_OF_DIGITS = 8

// Drops the decimal point and keeps at most the first eight characters of each coordinate
fun Location.toTsLocation(): TsLocation {
  // For example, 48.2081743 becomes "482081743" and then 48208174. A minus sign counts toward the
  // eight characters.
  return TsLocation(
    latitude = latitude.toBigDecimal().toPlainString()
      .replace(".", "")
      .take(MAX_NUMBER_OF_DIGITS)
      .toInt(),
    longitude = longitude.toBigDecimal().toPlainString()
      .replace(".", "")
      .take(MAX_NUMBER_OF_DIGITS)
      .toInt()
  )
}
