package com.zalririx.sdk.internal;

import A6.l_2;

/**
 * The listener is installed with setListener and removed with clearListener.
 */
public interface LocationStatusHandler {
    void setListener(l_2 onLocationStatus);

    void clearListener();
}
