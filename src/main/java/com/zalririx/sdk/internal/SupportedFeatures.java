/*
 * Exposes a raw EnumSet of flags; this contract does not fix the enum type of its elements.
 */
package com.zalririx.sdk.internal;

import java.util.EnumSet;

public interface SupportedFeatures {
    EnumSet getFlags();
}
