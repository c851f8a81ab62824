/*
 * Supplies a ServerClock, which SdkModule.createServerClock builds from an HttpCallbackRegistrar.
 * get() takes the registrar from infoHttpAdapterProvider and goes through the static
 * provideSettings. create() wraps the constructor.
 */
package com.zalririx.sdk.internal;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFactory implements dagger.internal.Provider<ServerClock> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<HttpCallbackRegistrar> infoHttpAdapterProvider;

  public SettingsFactory(SdkModule sdkModule,
      javax.inject.Provider<HttpCallbackRegistrar> infoHttpAdapterProvider) {
    this.sdkModule = sdkModule;
    this.infoHttpAdapterProvider = infoHttpAdapterProvider;
  }

  public static SettingsFactory create(SdkModule sdkModule,
      javax.inject.Provider<HttpCallbackRegistrar> infoHttpAdapterProvider) {
    return new SettingsFactory(sdkModule, infoHttpAdapterProvider);
  }

  @Override
  public ServerClock get() {
    // The registrar is fetched again on each call and the module is called again; this class does
    // not keep the clock between calls.
    return provideSettings(sdkModule, infoHttpAdapterProvider.get());
  }

  public static ServerClock provideSettings(SdkModule instance,
      HttpCallbackRegistrar infoHttpAdapter) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createServerClock(infoHttpAdapter));
  }
}
