/*
 * Dagger factory that hands out the Android Context held by the module. It has no other
 * dependencies, and a null context fails Dagger's provides check.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

public final class ContextProvider implements dagger.internal.Factory {
  private final SdkModule module;

  public ContextProvider(SdkModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextProvider create(SdkModule module) {
    return new ContextProvider(module);
  }

  public static Context provideContext(SdkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.getContext());
  }
}
