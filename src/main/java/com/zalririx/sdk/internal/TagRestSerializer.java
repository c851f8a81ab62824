/*
 * Singleton for TagRest that hands TagRest's companion serializer to DelegatingSerializer; the
 * private constructor allows only INSTANCE.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.TagRest;

public final class TagRestSerializer extends DelegatingSerializer {
    public static final TagRestSerializer INSTANCE = new TagRestSerializer();

    private TagRestSerializer() {
        super(TagRest.Companion.serializer());
    }
}
