/*
 * Supplies ZalririxSdkParameters to Dagger: create wraps an SdkModule, and each get call asks that
 * module again through parametersOf. parametersOf throws NullPointerException when the module
 * returns null.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

public final class SdkParametersProvider implements dagger.internal.Provider {

    private final SdkModule source;

    @Override
    public ZalririxSdkParameters get() {
        return parametersOf(source);
    }

    public static ZalririxSdkParameters parametersOf(final SdkModule source) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(source.getSdkParameters());
    }

    public SdkParametersProvider(final SdkModule source) {
        this.source = source;
    }

    public static SdkParametersProvider create(final SdkModule source) {
        return new SdkParametersProvider(source);
    }
}
