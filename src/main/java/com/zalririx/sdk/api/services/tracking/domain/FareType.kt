/*
 * Names six fare categories as lowercase enum constants.
 */
package com.zalririx.sdk.api.services.tracking.domain

enum class FareType { full, half, child, youth, reduced, senior }
