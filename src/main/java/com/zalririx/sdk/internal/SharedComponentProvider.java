/*
 * Dagger factory that yields the WallClock built by the module's createSharedComponent. It has no
 * other dependencies, each get calls the module again, and a null result fails Dagger's check.
 */
package com.zalririx.sdk.internal;

public final class SharedComponentProvider implements dagger.internal.Factory {
  private final SdkModule module;

  @Override
  public WallClock get() {
    return provideSharedComponent(module);
  }

  public static SharedComponentProvider create(SdkModule module) {
    return new SharedComponentProvider(module);
  }

  public SharedComponentProvider(SdkModule module) {
    this.module = module;
  }

  public static WallClock provideSharedComponent(SdkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSharedComponent());
  }
}
