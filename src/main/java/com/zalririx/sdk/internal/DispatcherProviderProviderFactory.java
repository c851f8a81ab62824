package com.zalririx.sdk.internal;

import k6.e_2;
import k6.f_2;

/**
 * The value comes from AndroidModule, not SdkModule. Each get() calls provideScheduler again.
 */
public final class DispatcherProviderProviderFactory implements f_2 {
  private final AndroidModule androidModule;

  @Override
  public DispatcherProvider get() {
    return provide(androidModule);
  }

  public DispatcherProviderProviderFactory(final AndroidModule androidModule) {
    this.androidModule = androidModule;
  }

  public static DispatcherProvider provide(final AndroidModule androidModule) {
    return e_2.c(androidModule.provideScheduler());
  }

  public static DispatcherProviderProviderFactory create(final AndroidModule androidModule) {
    return new DispatcherProviderProviderFactory(androidModule);
  }
}
