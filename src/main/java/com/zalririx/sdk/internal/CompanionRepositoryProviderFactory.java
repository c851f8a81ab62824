/*
 * Dagger factory that builds the CompanionRepository from Retrofit and a CompanionMapper through
 * SdkModule.createRemoteDataSource. On each call, get fetches both dependencies from their raw
 * suppliers, casts them and delegates to the static provide, which rejects a null result.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CompanionRepositoryProviderFactory implements Factory {
  private final SdkModule sdkModule;

  private final Provider retrofitSupplier;

  private final Provider companionMapperSupplier;

  public CompanionRepositoryProviderFactory(SdkModule sdkModule, Provider retrofitSupplier,
      Provider companionMapperSupplier) {
    this.sdkModule = sdkModule;
    this.retrofitSupplier = retrofitSupplier;
    this.companionMapperSupplier = companionMapperSupplier;
  }

  @Override
  public CompanionRepository get() {
    return provide(sdkModule, (Retrofit) retrofitSupplier.get(), (CompanionMapper) companionMapperSupplier.get());
  }

  public static CompanionRepository provide(SdkModule sdkModule, Retrofit retrofit,
      CompanionMapper companionMapper) {
    // checkNotNullFromProvides throws NullPointerException if createRemoteDataSource returns null,
    // so get never yields null.
    return Preconditions.checkNotNullFromProvides(sdkModule.createRemoteDataSource(retrofit, companionMapper));
  }

  public static CompanionRepositoryProviderFactory create(SdkModule sdkModule,
      Provider retrofitSupplier, Provider companionMapperSupplier) {
    return new CompanionRepositoryProviderFactory(sdkModule, retrofitSupplier, companionMapperSupplier);
  }
}
