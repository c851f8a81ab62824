/*
 * Dagger factory that turns a Retrofit instance into a CommunityPagesApi through
 * SdkModule.createCommunityHttpAdapter. Every get asks the supplier for Retrofit again and calls
 * provide, and nothing is cached here.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CommunityPagesApiProviderFactory implements Factory {
  private final SdkModule sdkModule;

  private final Provider retrofitSupplier;

  public CommunityPagesApiProviderFactory(SdkModule sdkModule, Provider retrofitSupplier) {
    this.sdkModule = sdkModule;
    this.retrofitSupplier = retrofitSupplier;
  }

  @Override
  public CommunityPagesApi get() {
    return provide(sdkModule, (Retrofit) retrofitSupplier.get());
  }

  public static CommunityPagesApi provide(SdkModule sdkModule, Retrofit retrofit) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException instead of
    // returning.
    return Preconditions.checkNotNullFromProvides(sdkModule.createCommunityHttpAdapter(retrofit));
  }

  public static CommunityPagesApiProviderFactory create(SdkModule sdkModule,
      Provider retrofitSupplier) {
    return new CommunityPagesApiProviderFactory(sdkModule, retrofitSupplier);
  }
}
