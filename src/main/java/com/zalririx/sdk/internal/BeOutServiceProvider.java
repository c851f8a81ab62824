/*
 * Builds a BeOutService for Dagger injection. The constructor stores the SdkModule and seven
 * Providers. Each get call pulls one value from every Provider and passes them all to
 * SdkModule.createBeOutService. Preconditions.checkNotNullFromProvides throws if the module
 * returns null, so callers never receive null. The static create and provideBeOutService let
 * generated code build the factory, or run the module step directly without a factory instance.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.services.beout.BeOutService;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class BeOutServiceProvider implements Factory<BeOutService> {
  /**
   * This module's createBeOutService does the actual construction. The reference is held for the
   * factory's whole lifetime.
   */
  private final SdkModule sdkSource;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<BeOutSessionListener> sessionListenerProvider;

  private final Provider<ClockSource2> clockProvider;

  /**
   * A raw MutableSharedFlow with no element type, passed through unchanged.
   */
  private final Provider<MutableSharedFlow> dependencyProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public BeOutServiceProvider(SdkModule sdkSource, Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<BeOutSessionListener> sessionListenerProvider,
      Provider<ClockSource2> clockProvider, Provider<MutableSharedFlow> dependencyProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.sdkSource = sdkSource;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.sessionListenerProvider = sessionListenerProvider;
    this.clockProvider = clockProvider;
    this.dependencyProvider = dependencyProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BeOutService get() {
    // Every Provider.get runs on each call and nothing is cached here, so whether values are new
    // or shared depends on each Provider's own scoping.
    return provideBeOutService(sdkSource, contextProvider.get(), retrofitProvider.get(), sessionListenerProvider.get(), clockProvider.get(), dependencyProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  public static BeOutService provideBeOutService(SdkModule sdkSource, Context context,
      Retrofit retrofit, BeOutSessionListener sessionListener, ClockSource2 clock,
      MutableSharedFlow dependency, CoroutineScope scope, DispatcherProvider dispatcherProvider) {
    // Throws instead of passing on a null from createBeOutService.
    return Preconditions.checkNotNullFromProvides(sdkSource.createBeOutService(context, retrofit, sessionListener, clock, dependency, scope, dispatcherProvider));
  }

  public static BeOutServiceProvider create(SdkModule sdkSource,
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider,
      Provider<BeOutSessionListener> sessionListenerProvider,
      Provider<ClockSource2> clockProvider, Provider<MutableSharedFlow> dependencyProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new BeOutServiceProvider(sdkSource, contextProvider, retrofitProvider, sessionListenerProvider, clockProvider, dependencyProvider, scopeProvider, dispatcherProvider);
  }
}
