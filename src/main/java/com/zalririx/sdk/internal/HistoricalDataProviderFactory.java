package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.HistoricalDataProvider;

import k6.e_2;
import k6.f_2;

/**
 * Only the static provide is concrete. get() is left abstract, so this type cannot be created
 * directly and, unlike the other factories, has no create().
 */
public abstract class HistoricalDataProviderFactory implements f_2 {

  @Override
  public abstract Object get();

  public static HistoricalDataProvider provide(SdkModule sdkModule, HttpCallbacks httpCallbacks,
      HttpRequester httpRequester, JourneyTrackingImpl journeyTracking) {
    return e_2.c(sdkModule.createHistoricalDataProvider(httpCallbacks, httpRequester, journeyTracking));
  }
}
