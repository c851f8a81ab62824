/*
 * Pairs an Instant with the TimeSource it was derived from.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

class SourcedInstant(val source: TimeSource, val time: Instant)
