package com.zalririx.sdk.internal

/**
 * PowerSource over CommandListener under one name; trackingMonitors accepts any PowerSource.
 */
typealias PowerMonitor = PowerSource<CommandListener>
