package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces the BackgroundService from createDeviceInfoProvider. Context and TimerSource are
 * fetched on every get call, and nothing is cached.
 */
public final class ServiceProvider implements Factory<BackgroundService> {
  private final SdkComponentFactory sdkComponentFactory;

  private final Provider<Context> contextProvider;

  private final Provider<TimerSource> timerSourceProvider;

  public ServiceProvider(SdkComponentFactory sdkComponentFactory,
      Provider<Context> contextProvider, Provider<TimerSource> timerSourceProvider) {
    this.sdkComponentFactory = sdkComponentFactory;
    this.contextProvider = contextProvider;
    this.timerSourceProvider = timerSourceProvider;
  }

  @Override
  public BackgroundService get() {
    return provideService(sdkComponentFactory, contextProvider.get(), timerSourceProvider.get());
  }

  public static ServiceProvider create(SdkComponentFactory sdkComponentFactory,
      Provider<Context> contextProvider, Provider<TimerSource> timerSourceProvider) {
    return new ServiceProvider(sdkComponentFactory, contextProvider, timerSourceProvider);
  }

  public static BackgroundService provideService(SdkComponentFactory sdkComponentFactory,
      Context context, TimerSource timerSource) {
    return Preconditions.checkNotNullFromProvides(sdkComponentFactory.createDeviceInfoProvider(context, timerSource));
  }
}
