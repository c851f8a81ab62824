/*
 * Exposes a BackgroundService to injection by passing an injected Context and ServerClock to
 * SdkComponentFactory.createDeviceInfoProvider. checkNotNullFromProvides throws rather than
 * passing a null on to callers.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces the BackgroundService from createDeviceInfoProvider. Context and ServerClock are
 * fetched on every get call, and nothing is cached.
 */
public final class ServiceProvider implements Factory<BackgroundService> {
  /**
   * Builds through SdkComponentFactory, as SessionServiceProvider does, not through SdkModule.
   */
  private final SdkComponentFactory sdkComponentFactory;

  private final Provider<Context> contextProvider;

  /**
   * Despite the name, this Provider supplies a ServerClock.
   */
  private final Provider<ServerClock> timerSourceProvider;

  public ServiceProvider(SdkComponentFactory sdkComponentFactory,
      Provider<Context> contextProvider, Provider<ServerClock> timerSourceProvider) {
    this.sdkComponentFactory = sdkComponentFactory;
    this.contextProvider = contextProvider;
    this.timerSourceProvider = timerSourceProvider;
  }

  @Override
  public BackgroundService get() {
    return provideService(sdkComponentFactory, contextProvider.get(), timerSourceProvider.get());
  }

  public static ServiceProvider create(SdkComponentFactory sdkComponentFactory,
      Provider<Context> contextProvider, Provider<ServerClock> timerSourceProvider) {
    return new ServiceProvider(sdkComponentFactory, contextProvider, timerSourceProvider);
  }

  /**
   * The static entry point performs the same construction without a factory instance, for callers
   * that already hold a Context and a ServerClock.
   */
  public static BackgroundService provideService(SdkComponentFactory sdkComponentFactory,
      Context context, ServerClock timerSource) {
    return Preconditions.checkNotNullFromProvides(sdkComponentFactory.createDeviceInfoProvider(context, timerSource));
  }
}
