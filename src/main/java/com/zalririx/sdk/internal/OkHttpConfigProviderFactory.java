/*
 * Dagger factory that turns the ZalririxSdkParameters into an HttpConfig through
 * SdkModule.createHttpRequestConfiguration. On every call, get fetches the parameters from the raw
 * supplier, casts them and delegates to provide.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OkHttpConfigProviderFactory implements Factory {
  private final SdkModule sdkModule;

  private final Provider parametersSupplier;

  public OkHttpConfigProviderFactory(SdkModule sdkModule, Provider parametersSupplier) {
    this.sdkModule = sdkModule;
    this.parametersSupplier = parametersSupplier;
  }

  @Override
  public HttpConfig get() {
    // A supplier that yields anything other than ZalririxSdkParameters makes this cast throw
    // ClassCastException.
    return provide(sdkModule, (ZalririxSdkParameters) parametersSupplier.get());
  }

  public static HttpConfig provide(SdkModule sdkModule, ZalririxSdkParameters zalririxSdkParameters
      ) {
    // A null configuration from the module makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(sdkModule.createHttpRequestConfiguration(zalririxSdkParameters));
  }

  public static OkHttpConfigProviderFactory create(SdkModule sdkModule,
      Provider parametersSupplier) {
    return new OkHttpConfigProviderFactory(sdkModule, parametersSupplier);
  }
}
