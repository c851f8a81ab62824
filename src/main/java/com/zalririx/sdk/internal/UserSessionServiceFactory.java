/*
 * Builds a Session for dependency injection: get() takes one value from each supplier, casts it to
 * its type and passes them with the module to provide. provide asks the module's createSession for
 * the session and rejects a null result. create is a static shortcut for the constructor, and
 * provide can be called directly when the values are already at hand.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This needs five suppliers plus the module. All five are read on every get(), even when the
 * module reuses an earlier session.
 */
public final class UserSessionServiceFactory implements Factory {
  /**
   * The module whose createSession builds the session; the factory only gathers its arguments.
   */
  private final SdkModule sdkModule;

  /**
   * Raw providers are typed only by the casts in get(), so a supplier of the wrong type fails
   * there with a ClassCastException.
   */
  private final Provider parametersSupplier;

  private final Provider tokenBroadcasterSupplier;

  private final Provider deduplicatedRequestSupplier;

  private final Provider openIdConnectServiceSupplier;

  private final Provider userSupplier;

  public UserSessionServiceFactory(
      SdkModule sdkModule, Provider parametersSupplier,
      Provider tokenBroadcasterSupplier,
      Provider deduplicatedRequestSupplier,
      Provider openIdConnectServiceSupplier, Provider userSupplier) {
    // No null checks are made here; a null supplier fails only once get() calls it.
    this.sdkModule = sdkModule;
    this.parametersSupplier = parametersSupplier;
    this.tokenBroadcasterSupplier = tokenBroadcasterSupplier;
    this.deduplicatedRequestSupplier = deduplicatedRequestSupplier;
    this.openIdConnectServiceSupplier = openIdConnectServiceSupplier;
    this.userSupplier = userSupplier;
  }

  @Override
  public Session get() {
    // The cast order must match provide: parameters, token broadcaster, deduplicated request,
    // OpenID Connect service, user.
    return provide(sdkModule, (ZalririxSdkParameters) parametersSupplier.get(), (AuthorizationTokenBroadcaster) tokenBroadcasterSupplier.get(), (DeduplicatedRequest) deduplicatedRequestSupplier.get(), (OpenIdConnectService) openIdConnectServiceSupplier.get(), (User) userSupplier.get());
  }

  /**
   * The session is created by createSession from these five values, in this order.
   */
  public static Session provide(SdkModule sdkModule, ZalririxSdkParameters zalririxSdkParameters,
      AuthorizationTokenBroadcaster authorizationTokenBroadcaster,
      DeduplicatedRequest deduplicatedRequest, OpenIdConnectService openIdConnectService,
      User user) {
    // checkNotNullFromProvides throws a NullPointerException if createSession returns null, so
    // this never returns null.
    return Preconditions.checkNotNullFromProvides(sdkModule.createSession(zalririxSdkParameters, authorizationTokenBroadcaster, deduplicatedRequest, openIdConnectService, user));
  }

  public static UserSessionServiceFactory create(
      SdkModule sdkModule,
      Provider parametersSupplier,
      Provider tokenBroadcasterSupplier,
      Provider deduplicatedRequestSupplier,
      Provider openIdConnectServiceSupplier,
      Provider userSupplier) {
    // Same as the constructor; a new factory is built on each call.
    return new UserSessionServiceFactory(sdkModule, parametersSupplier, tokenBroadcasterSupplier, deduplicatedRequestSupplier, openIdConnectServiceSupplier, userSupplier);
  }
}
