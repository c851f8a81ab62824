package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

import java.util.Map;

import p8.M_2;
import p8.w0_2;
import q8.b_2;

/**
 * This has only static members and is declared abstract, so it is never instantiated.
 */
public abstract class TelemetryEventMapper {

    /**
     * This only forwards to toRest.
     */
    public static TelemetryEventRest map(TelemetryEvent from) {
        return toRest(from);
    }

    private static TelemetryEventRest toRest(TelemetryEvent from) {
        String type = from.getType();
        Instant createdAt = from.getCreatedAt();
        Map data = from.getData();
        b_2 json = JsonConfig.getJson();
        json.a();
        // The same string serializer is used for keys and values, so every entry in data must be a
        // String key mapped to a String value.
        w0_2 stringSerializer = w0_2.a;
        // data is encoded as a JSON object of string keys and string values
        String encodedData = json.b(new M_2<>(stringSerializer, stringSerializer), data);
        // The data travels as one encoded string, not as a nested object.
        return new TelemetryEventRest(type, createdAt, encodedData);
    }
}
