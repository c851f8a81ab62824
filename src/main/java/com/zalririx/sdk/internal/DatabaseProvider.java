/*
 * Dagger factory that yields a DeduplicatedRequest built by the module's createControlledRunner.
 * It takes no other dependencies, and a null result fails Dagger's provides check.
 */
package com.zalririx.sdk.internal;

public final class DatabaseProvider implements dagger.internal.Factory {
  private final SdkModule module;

  public DatabaseProvider(SdkModule module) {
    this.module = module;
  }

  @Override
  public DeduplicatedRequest get() {
    return provideDatabase(module);
  }

  public static DatabaseProvider create(SdkModule module) {
    return new DatabaseProvider(module);
  }

  public static DeduplicatedRequest provideDatabase(SdkModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createControlledRunner());
  }
}
