/*
 * Contract mapping a JourneyV3 list plus HistoricalDataProvider.JourneyQueryOptions to another
 * JourneyV3 list.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.HistoricalDataProvider;

import java.util.List;
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3;

public interface JourneyQuery {
    List<JourneyV3> queryJourneys(List<JourneyV3> list, HistoricalDataProvider.JourneyQueryOptions journeyQueryOptions);
}
