/*
 * Supplies a CompanionPassManager by resolving a PassApi from its provider and passing it to
 * sdkModule.createCompanionPassManager. A null result makes checkNotNullFromProvides throw.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.companion.CompanionPassManager;

public final class CompanionPassManagerFactory implements dagger.internal.Provider {
    private final SdkModule sdkModule;

    private final javax.inject.Provider passApiProvider;

    public CompanionPassManagerFactory(SdkModule sdkModule, javax.inject.Provider passApiProvider) {
        this.sdkModule = sdkModule;
        this.passApiProvider = passApiProvider;
    }

    @Override
    public CompanionPassManager get() {
        // Each get() resolves the PassApi again. SdkComponents wraps this factory in DoubleCheck,
        // so it normally runs once.
        return provide(this.sdkModule, (PassApi) this.passApiProvider.get());
    }

    public static CompanionPassManager provide(SdkModule sdkModule, PassApi passApi) {
        CompanionPassManager startTransaction = sdkModule.createCompanionPassManager(passApi);
        return dagger.internal.Preconditions.checkNotNullFromProvides(startTransaction);
    }

    public static CompanionPassManagerFactory create(SdkModule sdkModule, javax.inject.Provider passApiProvider) {
        return new CompanionPassManagerFactory(sdkModule, passApiProvider);
    }
}
