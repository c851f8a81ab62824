/*
 * Builds the AuthStateHolder by passing two AuthorizationTokenBroadcaster stores, the Session, the
 * UnauthorizedContext, a CoroutineScope and a DispatcherProvider to
 * SdkComponentFactory.createAuthenticationHandler. Each get fetches one value from each of the six
 * Providers in constructor order. checkNotNullFromProvides throws if the factory returns null. The
 * static create and provideSessionService let generated code build the factory or run the
 * construction step without an instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionServiceProvider implements Factory<AuthStateHolder> {
  private final SdkComponentFactory sdkComponentFactory;

  /**
   * This Provider and oidcTokenStorageProvider have the same type, so only their position tells
   * them apart. Swapping them in the constructor, in create or in the createAuthenticationHandler
   * call still compiles, but hands each store to the wrong parameter.
   */
  private final Provider<AuthorizationTokenBroadcaster> tokenStorageProvider;

  private final Provider<AuthorizationTokenBroadcaster> oidcTokenStorageProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<UnauthorizedContext> unauthorizedContextProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SessionServiceProvider(SdkComponentFactory sdkComponentFactory,
      Provider<AuthorizationTokenBroadcaster> tokenStorageProvider,
      Provider<AuthorizationTokenBroadcaster> oidcTokenStorageProvider,
      Provider<Session> sessionProvider,
      Provider<UnauthorizedContext> unauthorizedContextProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.sdkComponentFactory = sdkComponentFactory;
    this.tokenStorageProvider = tokenStorageProvider;
    this.oidcTokenStorageProvider = oidcTokenStorageProvider;
    this.sessionProvider = sessionProvider;
    this.unauthorizedContextProvider = unauthorizedContextProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AuthStateHolder get() {
    // tokenStorage must come before oidcTokenStorage here, matching the parameter order of
    // provideSessionService and of createAuthenticationHandler.
    return provideSessionService(sdkComponentFactory, tokenStorageProvider.get(), oidcTokenStorageProvider.get(), sessionProvider.get(), unauthorizedContextProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  public static SessionServiceProvider create(SdkComponentFactory sdkComponentFactory,
      Provider<AuthorizationTokenBroadcaster> tokenStorageProvider,
      Provider<AuthorizationTokenBroadcaster> oidcTokenStorageProvider,
      Provider<Session> sessionProvider,
      Provider<UnauthorizedContext> unauthorizedContextProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SessionServiceProvider(sdkComponentFactory, tokenStorageProvider, oidcTokenStorageProvider, sessionProvider, unauthorizedContextProvider, scopeProvider, dispatcherProvider);
  }

  /**
   * A null handler from the factory makes this throw instead of returning null.
   */
  public static AuthStateHolder provideSessionService(SdkComponentFactory sdkComponentFactory,
      AuthorizationTokenBroadcaster tokenStorage,
      AuthorizationTokenBroadcaster oidcTokenStorage, Session session,
      UnauthorizedContext unauthorizedContext, CoroutineScope scope,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(sdkComponentFactory.createAuthenticationHandler(tokenStorage, oidcTokenStorage, session, unauthorizedContext, scope, dispatcherProvider));
  }
}
