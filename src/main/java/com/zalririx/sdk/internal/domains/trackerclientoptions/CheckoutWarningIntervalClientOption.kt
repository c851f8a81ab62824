/*
 * Tracker client option for the checkout warning interval, written as the option name, a colon,
 * then milliseconds. It is parsed back from that form, and failures are logged and return null.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import android.annotation.SuppressLint
import android.util.Log
import com.zalririx.sdk.api.domains.Duration

data class CheckoutWarningIntervalClientOption (
    val checkoutWarningInterval: Duration,
    ) : TrackerClientOption (TrackerClientOption.OptionName.CHECKOUT_WARNING_INTERVAL) {
    override fun toString(): String {
        return "$optionName:${checkoutWarningInterval.toMillis()}"
    }

    companion object {
        const val TAG = "CheckoutWarningIntervalClientOption"

        @SuppressLint("LongLogTag")
        fun fromString(trackerClientOptionString: String): CheckoutWarningIntervalClientOption? {
            val params = trackerClientOptionString.split(":", limit = 2)

            return if (params.size == 2) {
                try {
                    // The value is read as an Int and then widened, so "x:90000" gives 90000 ms. A
                    // value beyond Int range, such as 3000000000, throws NumberFormatException and
                    // returns null.
                    CheckoutWarningIntervalClientOption(Duration.ofMillis(params[1].toInt().toLong() ))
                } catch (ex: NumberFormatException) {
                    Log.d(TAG, "Number format exception $ex")
                    null
                }
            } else {
                Log.d(TAG, "Failed to parse $params")
                null
            }
        }
    }
}
