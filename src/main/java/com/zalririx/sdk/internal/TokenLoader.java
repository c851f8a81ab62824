package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;

import kotlin.coroutines.Continuation;

/**
 * Unlike prepareToken, getValidToken takes no continuation and returns the token type directly.
 */
public interface TokenLoader {
    Object prepareToken(Continuation<? super OpenIdConnectAccessToken> continuation);

    void forceRefreshNow();

    OpenIdConnectAccessToken getValidToken();
}
