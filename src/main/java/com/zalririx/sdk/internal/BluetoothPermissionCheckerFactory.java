/*
 * Supplies a BluetoothPermissionChecker to Dagger. get() takes a Context from contextProvider and
 * passes it, with the held SdkModule, to the static provideBluetoothPermissionChecker, which calls
 * createBluetoothPermissionChecker. That static method can also be called directly, and create()
 * only forwards to the constructor.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.BluetoothPermissionChecker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothPermissionCheckerFactory implements dagger.internal.Provider<BluetoothPermissionChecker> {
  private final SdkModule sdkModule;

  private final javax.inject.Provider<Context> contextProvider;

  public BluetoothPermissionCheckerFactory(SdkModule sdkModule,
      javax.inject.Provider<Context> contextProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothPermissionChecker get() {
    // A Context is requested and the module is called again on each get(); this class keeps no
    // checker between calls.
    return provideBluetoothPermissionChecker(sdkModule, contextProvider.get());
  }

  public static BluetoothPermissionChecker provideBluetoothPermissionChecker(SdkModule instance,
      Context context) {
    // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createBluetoothPermissionChecker(context));
  }

  public static BluetoothPermissionCheckerFactory create(SdkModule sdkModule,
      javax.inject.Provider<Context> contextProvider) {
    return new BluetoothPermissionCheckerFactory(sdkModule, contextProvider);
  }
}
