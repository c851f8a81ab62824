package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.BluetoothPermissionChecker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothPermissionCheckerFactory implements k6.f_2<BluetoothPermissionChecker> {
  private final SdkModule sdkModule;

  private final l6.a_2<Context> contextProvider;

  public BluetoothPermissionCheckerFactory(SdkModule sdkModule,
      l6.a_2<Context> contextProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothPermissionChecker get() {
    return provideBluetoothPermissionChecker(sdkModule, contextProvider.get());
  }

  public static BluetoothPermissionChecker provideBluetoothPermissionChecker(SdkModule instance,
      Context context) {
    // The result passes through k6.e_2.c before it is returned.
    return k6.e_2.c(instance.createBluetoothPermissionChecker(context));
  }

  public static BluetoothPermissionCheckerFactory create(SdkModule sdkModule,
      l6.a_2<Context> contextProvider) {
    return new BluetoothPermissionCheckerFactory(sdkModule, contextProvider);
  }
}
