/*
 * Wraps a list of tracking events taken as one batch.
 */
package com.zalririx.sdk.internal.domains.events

internal data class SortedEventsBatch(val events: List<TrackingEvent> = listOf()) {

    inline fun <reified T> containsEvent() = events.any { it is T }

    fun isEmpty() = events.isEmpty()

    /**
     * Reads the last event, so events must be in ascending persistence-id order; an empty batch
     * gives -1.
     */
    fun maxPersistenceId() = events.lastOrNull()?.persistenceId ?: -1L
}
