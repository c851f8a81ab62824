/*
 * Creates a builder backed by a PreferencesStore for the given Context and applies the caller's
 * configuration block to it.
 */
@file:JvmName("ZalririxSdkBuilderKt")

package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.internal.PreferencesStore

/**
 * create a new [ZalririxSdkBuilder]
 */
fun zalririxSdkBuilder(context: Context, init: ZalririxSdkBuilder.() -> Unit): ZalririxSdkBuilder {
    val provider = PreferencesStore(context)
    return ZalririxSdkBuilder(
        context = context,
        sharedPreferencesProvider = provider
    ).apply(init)
}
