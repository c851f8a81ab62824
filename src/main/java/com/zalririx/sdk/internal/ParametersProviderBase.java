package com.zalririx.sdk.internal;

public abstract class ParametersProviderBase implements ProviderSupport.Provider {

    /**
     * Static, so it needs no provider instance. A null source throws.
     */
    public static HttpStorage.SharedHttpStore resolve(final SdkModule source) {
        return ProviderSupport.ParameterMapper.map(source.getSharedHttpStore());
    }

    /**
     * Declared as Object, so subclasses may return a narrower type.
     */
    @Override
    public abstract Object get();
}
