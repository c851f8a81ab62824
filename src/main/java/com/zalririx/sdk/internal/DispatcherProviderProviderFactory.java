/*
 * Dagger factory that gets its DispatcherProvider from AndroidModule.provideScheduler. It has no
 * suppliers, so each get depends only on the stored module.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DispatcherProviderProviderFactory implements Factory {
  private final AndroidModule androidModule;

  @Override
  public DispatcherProvider get() {
    return provide(androidModule);
  }

  public DispatcherProviderProviderFactory(final AndroidModule androidModule) {
    this.androidModule = androidModule;
  }

  public static DispatcherProvider provide(final AndroidModule androidModule) {
    // checkNotNullFromProvides turns a null from provideScheduler into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(androidModule.provideScheduler());
  }

  public static DispatcherProviderProviderFactory create(final AndroidModule androidModule) {
    return new DispatcherProviderProviderFactory(androidModule);
  }
}
