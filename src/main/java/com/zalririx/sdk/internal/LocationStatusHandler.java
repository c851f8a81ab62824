package com.zalririx.sdk.internal;

import kotlin.jvm.functions.Function1;

/**
 * The listener is installed with setListener and removed with clearListener.
 */
public interface LocationStatusHandler {
    void setListener(Function1 onLocationStatus);

    void clearListener();
}
