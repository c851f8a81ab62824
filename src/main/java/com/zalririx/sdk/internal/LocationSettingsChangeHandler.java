package com.zalririx.sdk.internal;

import A6.a_2;

/**
 * The handler is driven through a setListener and clearListener pair.
 */
public interface LocationSettingsChangeHandler {
    void setListener(a_2 onLocationSettingChanged);

    void clearListener();
}
