/*
 * Gives Dagger a static helper that fetches the module's shared OkHttp Dispatcher, throwing on
 * null, and leaves get abstract.
 */
package com.zalririx.sdk.internal;

public abstract class ParametersProviderBase implements dagger.internal.Provider {

    public static okhttp3.Dispatcher resolve(final SdkModule source) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(source.getSharedHttpStore());
    }

    @Override
    public abstract Object get();
}
