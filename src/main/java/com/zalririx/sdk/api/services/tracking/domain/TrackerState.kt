/*
 * Lists tracker states, declared in order from NOT_LOADED through TRACKING to CLOSED.
 */
package com.zalririx.sdk.api.services.tracking.domain

enum class TrackerState {
    NOT_LOADED,
    CHECK_IN,
    TRACKING,
    CHECKOUT,
    CLOSING,
    CLOSED,
}
