/*
 * Single shared serializer that passes TicketRest's generated serializer to DelegatingSerializer.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.domain.TicketRest;

public final class TicketSerializer extends DelegatingSerializer {

    public static final TicketSerializer INSTANCE = new TicketSerializer();

    private TicketSerializer() {
        super(TicketRest.Companion.serializer());
    }
}
