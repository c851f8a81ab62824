package com.zalririx.sdk.api.domains

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlinx.serialization.Serializable

/**
 * Represents a money value.
 *
 * The value is represented as a [Int] where the last 4 digits are the decimal places, e.g. 123456
 * corresponds to 12.3456. Formatting uses at most 2 decimal places.
 */
@Serializable
@JvmInline
public value class Money(public val value: Int) {
  /**
   * The amount represented as a [Double].
   */
  public val amount: Double
    get() {
      // Dividing by a Double literal keeps the fraction, so 123456 becomes 12.3456 rather than 12.
      return value / 10_000.0
    }

  /**
   * Get this amount formatted according to current locale and provided currency.
   *
   * @param currency ISO 4217 currency code.
   * For unknown currency codes the currency of the default locale is used.
   */
  public fun getMoneyFormattedString(currency: String): String {
    val cf = NumberFormat.getCurrencyInstance(Locale.getDefault())
    // Assumes 2 digits after the decimal point
    cf.maximumFractionDigits = 2
    try {
      // An unknown code throws IllegalArgumentException; it is caught so formatting continues with
      // the default locale's currency.
      cf.currency = Currency.getInstance(currency)
    } catch (e: IllegalArgumentException) {
      e.printStackTrace()
    }
    // With two fraction digits, 12.3456 prints as 12.35.
    return cf.format(amount)
  }
}
