/*
 * Registers and clears a listener that receives a PositionProviderStatus and returns Unit.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositionProviderStatus;

import kotlin.jvm.functions.Function1;

public interface LocationStatusHandler {
    void setListener(Function1<? super PositionProviderStatus, kotlin.Unit> onLocationStatus);

    void clearListener();
}
