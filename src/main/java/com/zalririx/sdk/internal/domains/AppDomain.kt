/*
 * Wraps a domain string as a value type, with no checks.
 */
package com.zalririx.sdk.internal.domains

data class AppDomain private constructor(val value: String) {
    companion object {
        @JvmStatic
        fun of(appDomain: String) = AppDomain(appDomain)
    }
}
