/*
 * Exposes the SdkModule's state-change event listener, a Kotlin Function1, as an injectable value;
 * get() delegates to the static provideSettings, which fails with a NullPointerException when the
 * module returns null.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for a non-nullable {@linkplain kotlin.jvm.functions.Function1}.
 */
public final class ConfigProvider implements dagger.internal.Factory {
  private final SdkModule module;

  public static kotlin.jvm.functions.Function1 provideSettings(SdkModule sdkModule) {
    return Preconditions.checkNotNullFromProvides(sdkModule.getStateChangeEventListener());
  }

  @Override public kotlin.jvm.functions.Function1 get() {
    return provideSettings(module);
  }

  public static ConfigProvider create(SdkModule sdkModule) {
    return new ConfigProvider(sdkModule);
  }

  public ConfigProvider(SdkModule module) {
    this.module = module;
  }
}
