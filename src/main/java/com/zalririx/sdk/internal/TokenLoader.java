package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken;

import kotlin.coroutines.Continuation;

/**
 * Unlike load, getCachedToken takes no continuation and returns the token type directly.
 */
public interface TokenLoader {
    Object load(Continuation continuation);

    void clear();

    OpenIdConnectAccessToken getCachedToken();
}
