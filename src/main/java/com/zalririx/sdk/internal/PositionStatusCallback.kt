package com.zalririx.sdk.internal

/**
 * Receives the SDK's state change events (stations, tracker, connectivity, mock location).
 */
internal typealias PositionStatusCallback = (StateChangeEvent) -> Unit
