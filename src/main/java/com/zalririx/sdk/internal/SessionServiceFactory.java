/*
 * Dagger provider whose get() reads a Context, a ServerClock and a Function1 from its providers,
 * in that order, and passes them to the static provideSession.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

/**
 * Yields a ConnectivityState from createStateChangeHandler. The value read from localeProvider is
 * passed on as the kotlin.jvm.functions.Function1 argument.
 */
public final class SessionServiceFactory implements dagger.internal.Provider {
    private final SdkComponentFactory module;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider timerSourceProvider;
    private final javax.inject.Provider localeProvider;

    public SessionServiceFactory(SdkComponentFactory module, javax.inject.Provider contextProvider, javax.inject.Provider timerSourceProvider, javax.inject.Provider localeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.timerSourceProvider = timerSourceProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public ConnectivityState get() {
        // Each cast throws ClassCastException if its provider holds a value of another type, and a
        // provider that throws stops the call before the module runs.
        return provideSession(module,
                (Context) contextProvider.get(),
                (ServerClock) timerSourceProvider.get(),
                (kotlin.jvm.functions.Function1) localeProvider.get()
        );
    }

    public static SessionServiceFactory create(SdkComponentFactory module, javax.inject.Provider contextProvider, javax.inject.Provider timerSourceProvider, javax.inject.Provider localeProvider) {
        // Only stores the providers; nothing is read until get().
        return new SessionServiceFactory(module, contextProvider, timerSourceProvider, localeProvider);
    }

    public static ConnectivityState provideSession(SdkComponentFactory module, Context context, ServerClock timerSource, kotlin.jvm.functions.Function1 positionStatusCallback) {
        // checkNotNullFromProvides throws NullPointerException if createStateChangeHandler returns
        // null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createStateChangeHandler(context, timerSource, positionStatusCallback));
    }
}
