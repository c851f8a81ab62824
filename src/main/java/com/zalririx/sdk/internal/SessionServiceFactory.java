package com.zalririx.sdk.internal;

import android.content.Context;

/**
 * Yields a ConnectivityState from createStateChangeHandler. The value read from localeProvider is
 * passed on as the A6.l_2 argument.
 */
public final class SessionServiceFactory implements k6.f_2 {
    private final SdkComponentFactory module;
    private final l6.a_2 contextProvider;
    private final l6.a_2 timerSourceProvider;
    private final l6.a_2 localeProvider;

    public SessionServiceFactory(SdkComponentFactory module, l6.a_2 contextProvider, l6.a_2 timerSourceProvider, l6.a_2 localeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.timerSourceProvider = timerSourceProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public ConnectivityState get() {
        // All three providers are read again on each call. A provider holding the wrong type fails
        // the cast here.
        return provideSession(module,
                (Context) contextProvider.get(),
                (TimerSource) timerSourceProvider.get(),
                (A6.l_2) localeProvider.get()
        );
    }

    public static SessionServiceFactory create(SdkComponentFactory module, l6.a_2 contextProvider, l6.a_2 timerSourceProvider, l6.a_2 localeProvider) {
        return new SessionServiceFactory(module, contextProvider, timerSourceProvider, localeProvider);
    }

    public static ConnectivityState provideSession(SdkComponentFactory module, Context context, TimerSource timerSource, A6.l_2 positionStatusCallback) {
        return k6.e_2.c(module.createStateChangeHandler(context, timerSource, positionStatusCallback));
    }
}
