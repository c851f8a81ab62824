/*
 * Dagger factory with no dependencies besides the module. Each get calls
 * SdkModule.createAuthInterceptorChain and returns the StringProvider2 it yields, rejecting null.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AuthorizationClickBroadcastReceiverProviderFactory implements Factory {
  private final SdkModule sdkModule;

  @Override
  public StringProvider2 get() {
    return provide(sdkModule);
  }

  public AuthorizationClickBroadcastReceiverProviderFactory(final SdkModule sdkModule) {
    this.sdkModule = sdkModule;
  }

  public static StringProvider2 provide(final SdkModule sdkModule) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(sdkModule.createAuthInterceptorChain());
  }

  public static AuthorizationClickBroadcastReceiverProviderFactory create(final SdkModule sdkModule) {
    return new AuthorizationClickBroadcastReceiverProviderFactory(sdkModule);
  }
}
