/*
 * Saves and reads a String token through Kotlin suspend functions.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;

public interface TrackingTokenStorage {

    Object saveToken(String token, Continuation continuation);
    Object getToken(Continuation<? super String> continuation);
}
