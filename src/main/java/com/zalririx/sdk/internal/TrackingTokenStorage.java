package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;

/**
 * Both methods take the continuation last and return a plain Object.
 */
public interface TrackingTokenStorage {

    Object store(String token, d_2 continuation);
    Object load(d_2 continuation);
}
