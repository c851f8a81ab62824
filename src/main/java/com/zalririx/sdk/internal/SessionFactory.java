/*
 * Builds the TokenLoader from stored authorization tokens, an OpenIdConnectService, SDK
 * parameters, a DeduplicatedRequest and a CoroutineScope, all passed to SdkModule.tokenLoader.
 * get() resolves the five providers in argument order and casts each, and the static
 * provideSession forwards them unchanged. create() is shorthand for the constructor. The
 * TokenLoader type is what TrackingFactory takes as its last dependency.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

public final class SessionFactory implements dagger.internal.Factory {
	  private final SdkModule module;

	  private final javax.inject.Provider tokenStorageProvider;

	  /**
	   * Yields the OpenIdConnectService type that ServiceFactory builds.
	   */
	  private final javax.inject.Provider openIdConnectServiceProvider;

	  private final javax.inject.Provider parametersProvider;

	  private final javax.inject.Provider deduplicatedRequestProvider;

	  /**
	   * Must yield a kotlinx.coroutines.CoroutineScope, which tokenLoader receives as its last
	   * argument.
	   */
	  private final javax.inject.Provider coroutineScopeProvider;

	  public SessionFactory(
	      SdkModule module,
	      javax.inject.Provider tokenStorageProvider,
	      javax.inject.Provider openIdConnectServiceProvider,
	      javax.inject.Provider parametersProvider,
	      javax.inject.Provider deduplicatedRequestProvider,
	      javax.inject.Provider coroutineScopeProvider) {
	    this.module = module;
	    this.tokenStorageProvider = tokenStorageProvider;
	    this.openIdConnectServiceProvider = openIdConnectServiceProvider;
	    this.parametersProvider = parametersProvider;
	    this.deduplicatedRequestProvider = deduplicatedRequestProvider;
	    this.coroutineScopeProvider = coroutineScopeProvider;
	  }

	  @Override
	  public TokenLoader get() {
	    // The coroutine scope is resolved last, so if an earlier provider throws, it is never
	    // requested. tokenStorageProvider must yield a AuthorizationTokenBroadcaster, the same type that
	    // TrackingFactory takes.
	    return provideSession(
	        module,
	        (AuthorizationTokenBroadcaster) tokenStorageProvider.get(),
	        (OpenIdConnectService) openIdConnectServiceProvider.get(),
	        (ZalririxSdkParameters) parametersProvider.get(),
	        (DeduplicatedRequest) deduplicatedRequestProvider.get(),
	        (kotlinx.coroutines.CoroutineScope) coroutineScopeProvider.get());
	  }

	  /**
	   * uatTokenStorage receives the AuthorizationTokenBroadcaster. Its name differs from the
	   * tokenStorageProvider field, so position alone links them.
	   */
	  public static TokenLoader provideSession(
	      SdkModule module,
	      AuthorizationTokenBroadcaster uatTokenStorage,
	      OpenIdConnectService openIdConnectService,
	      ZalririxSdkParameters zalririxSdkParameters,
	      DeduplicatedRequest deduplicatedRequest,
	      kotlinx.coroutines.CoroutineScope coroutineScope) {
	    // Argument order matches tokenLoader's parameters, and a null TokenLoader throws
	    // NullPointerException.
	    return dagger.internal.Preconditions.checkNotNullFromProvides(
	    		module.tokenLoader(
	            uatTokenStorage,
	            openIdConnectService,
	            zalririxSdkParameters,
	            deduplicatedRequest,
	            coroutineScope));
	  }

	  /**
	   * Same argument order as the constructor.
	   */
	  public static SessionFactory create(
	      SdkModule module,
	      javax.inject.Provider tokenStorageProvider,
	      javax.inject.Provider openIdConnectServiceProvider,
	      javax.inject.Provider parametersProvider,
	      javax.inject.Provider deduplicatedRequestProvider,
	      javax.inject.Provider coroutineScopeProvider) {
	    return new SessionFactory(
	        module,
	        tokenStorageProvider,
	        openIdConnectServiceProvider,
	        parametersProvider,
	        deduplicatedRequestProvider,
	        coroutineScopeProvider);
	  }
	}
