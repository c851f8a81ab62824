package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.BluetoothPermissionChecker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothServiceFactory implements k6.f_2<BleFlow> {
  private final SdkModule sdkModule;

  private final l6.a_2<Context> contextProvider;

  private final l6.a_2<b8.N_2> scopeProvider;

  private final l6.a_2<BluetoothPermissionChecker> permissionCheckerProvider;

  private final l6.a_2<WarningManager> warningManagerProvider;

  public BluetoothServiceFactory(SdkModule sdkModule, l6.a_2<Context> contextProvider,
      l6.a_2<b8.N_2> scopeProvider,
      l6.a_2<BluetoothPermissionChecker> permissionCheckerProvider,
      l6.a_2<WarningManager> warningManagerProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.warningManagerProvider = warningManagerProvider;
  }

  @Override
  public BleFlow get() {
    // Each call reads every dependency from its provider, in the same order as
    // provideBluetoothService takes them.
    return provideBluetoothService(sdkModule, contextProvider.get(), scopeProvider.get(), permissionCheckerProvider.get(), warningManagerProvider.get());
  }

  public static BluetoothServiceFactory create(SdkModule sdkModule,
      l6.a_2<Context> contextProvider,
      l6.a_2<b8.N_2> scopeProvider,
      l6.a_2<BluetoothPermissionChecker> permissionCheckerProvider,
      l6.a_2<WarningManager> warningManagerProvider) {
    return new BluetoothServiceFactory(sdkModule, contextProvider, scopeProvider, permissionCheckerProvider, warningManagerProvider);
  }

  public static BleFlow provideBluetoothService(SdkModule instance, Context context,
      b8.N_2 scope, BluetoothPermissionChecker checker, WarningManager warningManager) {
    // The created flow passes through k6.e_2.c before it is returned.
    return k6.e_2.c(instance.createBleFlow(context, scope, checker, warningManager));
  }
}
