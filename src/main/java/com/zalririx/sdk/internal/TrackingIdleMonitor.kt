/*
 * Another name for an EnumSetListener of ReceiverCallback values.
 */
package com.zalririx.sdk.internal

typealias TrackingIdleMonitor = EnumSetListener<ReceiverCallback>
