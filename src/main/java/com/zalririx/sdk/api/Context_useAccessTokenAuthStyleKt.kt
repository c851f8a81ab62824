/*
 * Chooses the auth style from stored tokens: true only when SharedPrefsTokenStorage holds a token
 * and OidcTokenStorageImpl holds none.
 */
@file:JvmName("Context_useAccessTokenAuthStyleKt")

package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.internal.AuthorizationTokenBroadcaster
import com.zalririx.sdk.internal.OidcTokenStorageImpl
import com.zalririx.sdk.internal.PreferencesStore
import com.zalririx.sdk.internal.SharedPrefsTokenStorage

/**
 * Returns `true` if [AccessTokenAuthStyle] should be used.
 */
fun Context.useAccessTokenAuthStyle(): Boolean {
    val preferencesStore = PreferencesStore(this)
    val tokenStorage = SharedPrefsTokenStorage(preferencesStore)
    val localStorage: AuthorizationTokenBroadcaster = OidcTokenStorageImpl(preferencesStore)

    // Both stores read the same PreferencesStore, built on this Context.
    return tokenStorage.getToken() != null && localStorage.getToken() == null
}
