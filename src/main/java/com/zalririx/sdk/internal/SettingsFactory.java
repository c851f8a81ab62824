package com.zalririx.sdk.internal;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFactory implements k6.f_2<ServerClock> {
  private final SdkModule sdkModule;

  private final l6.a_2<InfoHttpAdapter> infoHttpAdapterProvider;

  public SettingsFactory(SdkModule sdkModule,
      l6.a_2<InfoHttpAdapter> infoHttpAdapterProvider) {
    this.sdkModule = sdkModule;
    this.infoHttpAdapterProvider = infoHttpAdapterProvider;
  }

  public static SettingsFactory create(SdkModule sdkModule,
      l6.a_2<InfoHttpAdapter> infoHttpAdapterProvider) {
    return new SettingsFactory(sdkModule, infoHttpAdapterProvider);
  }

  @Override
  public ServerClock get() {
    return provideSettings(sdkModule, infoHttpAdapterProvider.get());
  }

  public static ServerClock provideSettings(SdkModule instance,
      InfoHttpAdapter infoHttpAdapter) {
    // The result passes through k6.e_2.c before it is returned.
    return k6.e_2.c(instance.createServerClock(infoHttpAdapter));
  }
}
