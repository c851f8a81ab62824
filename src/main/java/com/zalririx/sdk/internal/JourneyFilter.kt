/*
 * Filters journeys by query options. When includeEmptyJourneys is false it returns a new list, in
 * the original order, without the journeys that have no legs; otherwise it returns the input list
 * itself.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider

internal class JourneyFilter : JourneyQuery {
    override fun queryJourneys(
        journeys: List<JourneyV3>,
        queryOptions: HistoricalDataProvider.JourneyQueryOptions
    ): List<JourneyV3> {
        return if (!queryOptions.includeEmptyJourneys) {
            val filteredJourneys = mutableListOf<JourneyV3>()
            journeys.forEach { journey ->
                if (journey.legs.isNotEmpty()) {
                    filteredJourneys.add(journey)
                }
            }
            filteredJourneys
        }
        else journeys
    }
}
