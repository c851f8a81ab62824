/*
 * Builds a BleFlow for Dagger by handing a Context, a CoroutineScope, a BluetoothPermissionChecker
 * and a WarningsStore to SdkModule.createBleFlow. The four inputs come from javax.inject providers
 * held in fields. get() reads each one and routes them through the static provideBluetoothService,
 * which can also be called directly with ready values. create() passes the same providers to the
 * constructor in the same order.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.BluetoothPermissionChecker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothServiceFactory implements dagger.internal.Provider<BleFlow> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

  private final javax.inject.Provider<BluetoothPermissionChecker> permissionCheckerProvider;

  private final javax.inject.Provider<WarningsStore> warningManagerProvider;

  public BluetoothServiceFactory(SdkModule sdkModule, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider,
      javax.inject.Provider<BluetoothPermissionChecker> permissionCheckerProvider,
      javax.inject.Provider<WarningsStore> warningManagerProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
    this.scopeProvider = scopeProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.warningManagerProvider = warningManagerProvider;
  }

  @Override
  public BleFlow get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order:
    // context, scope, checker, then warnings store. Each get() repeats all four lookups and calls
    // createBleFlow again, since nothing is stored here.
    return provideBluetoothService(sdkModule, contextProvider.get(), scopeProvider.get(), permissionCheckerProvider.get(), warningManagerProvider.get());
  }

  public static BluetoothServiceFactory create(SdkModule sdkModule,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider,
      javax.inject.Provider<BluetoothPermissionChecker> permissionCheckerProvider,
      javax.inject.Provider<WarningsStore> warningManagerProvider) {
    return new BluetoothServiceFactory(sdkModule, contextProvider, scopeProvider, permissionCheckerProvider, warningManagerProvider);
  }

  // If createBleFlow returns null, checkNotNullFromProvides throws a NullPointerException instead
  // of handing null to whatever depends on the flow.
  public static BleFlow provideBluetoothService(SdkModule instance, Context context,
      kotlinx.coroutines.CoroutineScope scope, BluetoothPermissionChecker checker, WarningsStore warningManager) {
    // The created flow passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createBleFlow(context, scope, checker, warningManager));
  }
}
