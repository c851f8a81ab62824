package com.zalririx.sdk.internal;

public enum PositionProviderType {
    FUSED,
    GPS,
    FAKE;

    /**
     * Built once from values(), so it keeps declaration order.
     */
    private static final u6.a_2 entries = u6.b_2.a(values());
}
