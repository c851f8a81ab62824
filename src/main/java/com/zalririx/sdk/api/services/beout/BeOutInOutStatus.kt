/*
 * A two-valued status; backticks let the Kotlin keyword in name a constant.
 */
package com.zalririx.sdk.api.services.beout

enum class BeOutInOutStatus {
    `in`,
    out
}
