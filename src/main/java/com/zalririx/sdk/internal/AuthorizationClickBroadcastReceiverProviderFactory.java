package com.zalririx.sdk.internal;

import k6.e_2;
import k6.f_2;

/**
 * This needs only the module, so get() reads no supplier. Each call goes back to
 * createAuthInterceptorChain.
 */
public final class AuthorizationClickBroadcastReceiverProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  @Override
  public AuthorizationClickBroadcastReceiver get() {
    return provide(sdkModule);
  }

  public AuthorizationClickBroadcastReceiverProviderFactory(final SdkModule sdkModule) {
    this.sdkModule = sdkModule;
  }

  public static AuthorizationClickBroadcastReceiver provide(final SdkModule sdkModule) {
    return e_2.c(sdkModule.createAuthInterceptorChain());
  }

  public static AuthorizationClickBroadcastReceiverProviderFactory create(final SdkModule sdkModule) {
    return new AuthorizationClickBroadcastReceiverProviderFactory(sdkModule);
  }
}
