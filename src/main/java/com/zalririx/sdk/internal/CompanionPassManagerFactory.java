package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.companion.CompanionPassManager;

/**
 * In SdkComponents, passApiProvider is an unwrapped SessionProviderFactory, so each get() here
 * first creates a new PassApi and then a new CompanionPassManager over it.
 */
public final class CompanionPassManagerFactory implements k6.f_2 {
    private final SdkModule sdkModule;

    private final l6.a_2 passApiProvider;

    public CompanionPassManagerFactory(SdkModule sdkModule, l6.a_2 passApiProvider) {
        this.sdkModule = sdkModule;
        this.passApiProvider = passApiProvider;
    }

    @Override
    public CompanionPassManager get() {
        return provide(this.sdkModule, (PassApi) this.passApiProvider.get());
    }

    public static CompanionPassManager provide(SdkModule sdkModule, PassApi passApi) {
        CompanionPassManager startTransaction = sdkModule.createCompanionPassManager(passApi);
        return k6.e_2.c(startTransaction);
    }

    public static CompanionPassManagerFactory create(SdkModule sdkModule, l6.a_2 passApiProvider) {
        return new CompanionPassManagerFactory(sdkModule, passApiProvider);
    }
}
