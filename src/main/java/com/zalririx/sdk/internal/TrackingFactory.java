/*
 * Produces the authentication okhttp3.Interceptor by passing SDK parameters, an
 * AuthorizationTokenBroadcaster, an HttpConfig and a TokenLoader to SdkModule.createAuthenticator.
 * get() resolves and casts the four providers in that order, and provideTracking forwards them and
 * rejects a null result. Its output type is what CommunityApiFactory and SyncFactory cast their
 * authenticatorProvider values to.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

public final class TrackingFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  private final javax.inject.Provider parametersProvider;

	  private final javax.inject.Provider tokenStorageProvider;

	  private final javax.inject.Provider httpConfigProvider;

	  /**
	   * Must yield the TokenLoader type that SessionFactory builds.
	   */
	  private final javax.inject.Provider tokenLoaderProvider;

	  public TrackingFactory(
	      SdkModule module,
	      javax.inject.Provider parametersProvider,
	      javax.inject.Provider tokenStorageProvider,
	      javax.inject.Provider httpConfigProvider,
	      javax.inject.Provider tokenLoaderProvider) {
	    this.module = module;
	    this.parametersProvider = parametersProvider;
	    this.tokenStorageProvider = tokenStorageProvider;
	    this.httpConfigProvider = httpConfigProvider;
	    this.tokenLoaderProvider = tokenLoaderProvider;
	  }

	  public static TrackingFactory create(
	      SdkModule module,
	      javax.inject.Provider parametersProvider,
	      javax.inject.Provider tokenStorageProvider,
	      javax.inject.Provider httpConfigProvider,
	      javax.inject.Provider tokenLoaderProvider) {
	    return new TrackingFactory(module, parametersProvider, tokenStorageProvider, httpConfigProvider, tokenLoaderProvider);
	  }

	  @Override
	  public okhttp3.Interceptor get() {
	    return provideTracking(
	    		module, (ZalririxSdkParameters) parametersProvider.get(), (AuthorizationTokenBroadcaster) tokenStorageProvider.get(),
	    		(HttpConfig) httpConfigProvider.get(), (TokenLoader) tokenLoaderProvider.get());
	  }

	  /**
	   * uatTokenStorage is the AuthorizationTokenBroadcaster, and only position ties it to
	   * tokenStorageProvider.
	   */
	  public static okhttp3.Interceptor provideTracking(
	      SdkModule module,
	      ZalririxSdkParameters zalririxSdkParameters,
	      AuthorizationTokenBroadcaster uatTokenStorage,
	      HttpConfig httpConfig,
	      TokenLoader tokenLoader) {
	    // A null interceptor from createAuthenticator throws NullPointerException.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
	    		module.createAuthenticator(zalririxSdkParameters, uatTokenStorage, httpConfig, tokenLoader));
	  }
	}
