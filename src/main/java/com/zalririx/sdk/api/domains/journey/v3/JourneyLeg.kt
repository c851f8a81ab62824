package com.zalririx.sdk.api.domains.journey.v3

/**
 * A leg of a journey: on public transport or not
 */
interface JourneyLeg
