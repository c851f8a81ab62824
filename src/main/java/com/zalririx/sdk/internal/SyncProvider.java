/*
 * Holds only a static factory that turns a Retrofit into HttpCallbacks through
 * SdkModule.createJourneyHttpAdapter, throwing a NullPointerException on a null result; get() is
 * left to subclasses.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides a non-nullable instance of {@linkplain HttpCallbacks}.
 */
public abstract class SyncProvider implements dagger.internal.Factory {
  public static HttpCallbacks provide(SdkModule sdkModule, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(sdkModule.createJourneyHttpAdapter(retrofit));
  }

  public abstract Object get();
}
