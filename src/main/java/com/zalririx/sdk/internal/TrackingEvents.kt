/*
 * Maps the list so each PositionEvent becomes its normalized form, while other events pass through
 * unchanged and keep their order.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent

internal fun List<TrackingEvent>.normalizeAll(): List<TrackingEvent> =
        map {
            when (it) {
                is PositionEvent -> it.normalize()
                else -> it
            }
        }
