/*
 * Satisfies PositionListener while ignoring every position event and never storing or calling the
 * switch callback it is given.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class NoopPositionProviderListener : PositionListener {

    override fun onPosition(
        positionEvent: PositionEvent,
        currentPositionProviderType: PositionProviderType
    ) {
        // stub implementation
    }

    override fun register(switchPositionProviderTypeCallback: (PositionProviderType) -> Unit) {
        // stub implementation
    }
}
