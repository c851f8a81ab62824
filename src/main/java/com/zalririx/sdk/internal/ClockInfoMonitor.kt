/*
 * Names SessionController over ServiceCallbacks; createClockInfoMonitor in SdkModule returns this
 * type.
 */
package com.zalririx.sdk.internal

typealias ClockInfoMonitor = SessionController<ServiceCallbacks>
