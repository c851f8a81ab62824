/*
 * Converts a TelemetryEvent into a TelemetryEventRest. Type and createdAt are kept as they are,
 * and the data map is flattened into a single JSON string with the shared Json instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.StringCompanionObject;

public abstract class TelemetryEventMapper {

    /**
     * Public entry point that only forwards to toRest.
     */
    public static TelemetryEventRest map(TelemetryEvent from) {
        return toRest(from);
    }

    private static TelemetryEventRest toRest(TelemetryEvent from) {
        String type = from.getType();
        Instant createdAt = from.getCreatedAt();
        Map<String, String> data = from.getData();
        Json json = JsonSetupKt.getJson();
        json.getSerializersModule();
        // The same String serializer is used for keys and values; for example, data {"speed"="10"}
        // encodes as {"speed":"10"}, and an empty map encodes as {}.
        KSerializer<String> stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        // data is encoded as a JSON object of string keys and string values
        String encodedData = json.encodeToString(BuiltinSerializersKt.MapSerializer(stringSerializer, stringSerializer), data);
        return new TelemetryEventRest(type, createdAt, encodedData);
    }
}
