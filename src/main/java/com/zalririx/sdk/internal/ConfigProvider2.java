/*
 * Dagger factory for the AuthorizationTokenBroadcaster. Each get call asks the module's
 * createOidcTokenStorage for it, and Dagger's provides check rejects a null result.
 */
package com.zalririx.sdk.internal;

public final class ConfigProvider2 implements dagger.internal.Factory {
  private final SdkModule module;

  public ConfigProvider2(SdkModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationTokenBroadcaster get() {
    return provideConfig(module);
  }

  public static ConfigProvider2 create(SdkModule module) {
    return new ConfigProvider2(module);
  }

  public static AuthorizationTokenBroadcaster provideConfig(SdkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createOidcTokenStorage());
  }
}
