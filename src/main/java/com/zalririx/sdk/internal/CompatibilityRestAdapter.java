package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest;

public final class CompatibilityRestAdapter extends SerializableEnumSerializer {
    public static final CompatibilityRestAdapter INSTANCE = new CompatibilityRestAdapter();

    private CompatibilityRestAdapter() {
        // values() is read at construction, so new CompatibilityRest constants are included;
        // UNKNOWN goes in as the second argument.
        super(CompatibilityRest.values(), CompatibilityRest.UNKNOWN);
    }
}
