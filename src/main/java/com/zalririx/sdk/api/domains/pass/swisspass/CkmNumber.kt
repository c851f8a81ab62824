/*
 * Wraps a dashed ten-digit number. Construction rejects any string that breaks the xxx-xxx-xxx-x
 * layout or fails its modulo-97 check digits, throwing IllegalArgumentException.
 */
package com.zalririx.sdk.api.domains.pass.swisspass

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class CkmNumber(val value: String) {

  init {
    require(Regex("\\d{3}-\\d{3}-\\d{3}-\\d").matches(value)) {
      "'$value' does not match the SwissPassNumber format (xxx-xxx-xxx-x)"
    }

    // This runs after the format check, so ten digits are present and the substring and toInt
    // calls see only digits.
    validateChecksum(value)
  }

  companion object {

    @JvmStatic
    @Suppress("TooGenericExceptionThrown")
    fun create(value: String): CkmNumber {
      return CkmNumber(value)
    }

    // The last two digits must equal the first eight digits modulo 97.
    private fun validateChecksum(value: String) {
      val valueWithoutDashes = value.replace("-", "")

      val base = valueWithoutDashes.substring(0, 8).toInt()

      val checksum =
          valueWithoutDashes.substring(8, valueWithoutDashes.length).toInt()

      // For 123-456-780-3, 12345678 % 97 is 3 and the tail "03" parses to 3, so the value passes.
      val computedChecksum = base % 97
      if (computedChecksum != checksum) {
        throw IllegalArgumentException(
            "Modulo 97 validation of SwissPassNumber '$value' failed. ")
      }
    }
  }

  override fun toString(): String = value
}
