/*
 * Exposes a CompatibilityRest value, lets callers refresh it, and registers listeners that receive
 * a CompatibilityRest through onCompatibility.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest;

public interface CompatibilityService {
    void addListener(CompatibilityService.CompatibilityListener listener);

    void refresh();

    CompatibilityRest getCompatibility();

    public interface CompatibilityListener {
        void onCompatibility(CompatibilityRest compatibility);
    }
}
