/*
 * Abstract factory whose only concrete member is provide, which builds a HistoricalDataProvider
 * from three dependencies through SdkModule and rejects a null result.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.HistoricalDataProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class HistoricalDataProviderFactory implements Factory {

  @Override
  public abstract Object get();

  public static HistoricalDataProvider provide(SdkModule sdkModule, HttpCallbacks httpCallbacks,
      HttpRequester httpRequester, JourneyTrackingImpl journeyTracking) {
    return Preconditions.checkNotNullFromProvides(sdkModule.createHistoricalDataProvider(httpCallbacks, httpRequester, journeyTracking));
  }
}
