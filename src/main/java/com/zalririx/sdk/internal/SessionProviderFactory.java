package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import k6.e_2;
import k6.f_2;
import l6.a_2;

/**
 * This needs five suppliers plus the module. All five are read on every get(), even when the
 * module reuses an earlier session.
 */
public final class SessionProviderFactory implements f_2 {
  private final SdkModule sdkModule;

  private final a_2 parametersSupplier;

  private final a_2 tokenBroadcasterSupplier;

  private final a_2 deduplicatedRequestSupplier;

  private final a_2 openIdConnectServiceSupplier;

  private final a_2 userSupplier;

  public SessionProviderFactory(
      SdkModule sdkModule, a_2 parametersSupplier,
      a_2 tokenBroadcasterSupplier,
      a_2 deduplicatedRequestSupplier,
      a_2 openIdConnectServiceSupplier, a_2 userSupplier) {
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
    return e_2.c(sdkModule.createSession(zalririxSdkParameters, authorizationTokenBroadcaster, deduplicatedRequest, openIdConnectService, user));
  }

  public static SessionProviderFactory create(
      SdkModule sdkModule,
      a_2 parametersSupplier,
      a_2 tokenBroadcasterSupplier,
      a_2 deduplicatedRequestSupplier,
      a_2 openIdConnectServiceSupplier,
      a_2 userSupplier) {
    return new SessionProviderFactory(sdkModule, parametersSupplier, tokenBroadcasterSupplier, deduplicatedRequestSupplier, openIdConnectServiceSupplier, userSupplier);
  }
}
