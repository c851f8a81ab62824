package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.HistoricalDataProvider;

import java.util.List;

public interface JourneyQuery {
    /**
     * Takes and returns raw Lists, with options passed as JourneyQueryOptions.
     */
    List queryJourneys(List list, HistoricalDataProvider.JourneyQueryOptions journeyQueryOptions);
}
