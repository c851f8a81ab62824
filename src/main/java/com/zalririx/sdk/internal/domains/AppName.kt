/*
 * Wraps an application name, passing it through requireNotEmpty before the private constructor
 * runs.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.Validation

data class AppName private constructor(val value: String) {
    companion object {
        fun of(appName: String) = with(Validation.instance) {
            requireNotEmpty(appName)
            AppName(appName)
        }
    }
}
