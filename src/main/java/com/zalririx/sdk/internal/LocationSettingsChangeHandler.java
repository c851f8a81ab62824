/*
 * Registers and clears a single no-argument Function0 listener.
 */
package com.zalririx.sdk.internal;

import kotlin.jvm.functions.Function0;

public interface LocationSettingsChangeHandler {
    void setListener(Function0 onLocationSettingChanged);

    void clearListener();
}
