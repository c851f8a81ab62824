/*
 * Adds an onError callback to ValueListener, with an empty default implementation.
 */
package com.zalririx.sdk.internal

interface ErrorHandler : ValueListener {
    fun onError(e: Exception) {}
}
