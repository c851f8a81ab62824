/*
 * Names two tracker warning kinds, a checkout warning and a timeout.
 */
package com.zalririx.sdk.internal.domains

enum class TrackerWarning {
    CHECKOUT_WARNING,
    TIMEOUT
}
