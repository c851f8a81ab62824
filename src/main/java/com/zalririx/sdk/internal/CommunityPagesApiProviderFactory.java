package com.zalririx.sdk.internal;

import k6.e_2;
import k6.f_2;
import l6.a_2;
import retrofit2.G_2;

/**
 * The retrofit value is read from its supplier on every get().
 */
public final class CommunityPagesApiProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  private final a_2 retrofitSupplier;

  public CommunityPagesApiProviderFactory(SdkModule sdkModule, a_2 retrofitSupplier) {
    this.sdkModule = sdkModule;
    this.retrofitSupplier = retrofitSupplier;
  }

  @Override
  public CommunityPagesApi get() {
    return provide(sdkModule, (G_2) retrofitSupplier.get());
  }

  /**
   * The API object is created by createCommunityHttpAdapter from the retrofit value.
   */
  public static CommunityPagesApi provide(SdkModule sdkModule, G_2 retrofit) {
    return e_2.c(sdkModule.createCommunityHttpAdapter(retrofit));
  }

  public static CommunityPagesApiProviderFactory create(SdkModule sdkModule,
      a_2 retrofitSupplier) {
    return new CommunityPagesApiProviderFactory(sdkModule, retrofitSupplier);
  }
}
