package com.zalririx.sdk.internal;

import k6.e_2;
import k6.f_2;
import l6.a_2;
import retrofit2.G_2;

/**
 * The retrofit value and companion mapper are read from their suppliers on every get().
 */
public final class CompanionRepositoryProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  private final a_2 retrofitSupplier;

  private final a_2 companionMapperSupplier;

  public CompanionRepositoryProviderFactory(SdkModule sdkModule, a_2 retrofitSupplier,
      a_2 companionMapperSupplier) {
    this.sdkModule = sdkModule;
    this.retrofitSupplier = retrofitSupplier;
    this.companionMapperSupplier = companionMapperSupplier;
  }

  @Override
  public CompanionRepository get() {
    return provide(sdkModule, (G_2) retrofitSupplier.get(), (CompanionMapper) companionMapperSupplier.get());
  }

  /**
   * The repository is the object returned by createRemoteDataSource for this retrofit value and
   * mapper.
   */
  public static CompanionRepository provide(SdkModule sdkModule, G_2 retrofit,
      CompanionMapper companionMapper) {
    return e_2.c(sdkModule.createRemoteDataSource(retrofit, companionMapper));
  }

  public static CompanionRepositoryProviderFactory create(SdkModule sdkModule,
      a_2 retrofitSupplier, a_2 companionMapperSupplier) {
    return new CompanionRepositoryProviderFactory(sdkModule, retrofitSupplier, companionMapperSupplier);
  }
}
