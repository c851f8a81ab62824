/*
 * Distinguishes be-outs cancelled by the user from those cancelled by the system.
 */
package com.zalririx.sdk.api.services.beout

enum class BeOutAbortReason {
    userInitiated,
    systemInitiated
}
