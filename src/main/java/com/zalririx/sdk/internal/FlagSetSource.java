package com.zalririx.sdk.internal;

import java.util.EnumSet;

public interface FlagSetSource {
    /**
     * Raw EnumSet: the element type is unchecked, so callers must cast the elements themselves.
     */
    EnumSet getFlags();
}
