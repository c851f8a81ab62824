/*
 * Stand-in for Microsoft AppCenter Crashes (not served by the registry; a crash-reporting service):
 * records the errors it is given, in memory; nothing is sent anywhere.
 */
package com.microsoft.appcenter.crashes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Crashes {
    private static final List<Throwable> TRACKED = Collections.synchronizedList(new ArrayList<>());

    private Crashes() {}

    public static void trackError(Throwable throwable, Map<String, String> properties, Iterable<?> attachments) {
        TRACKED.add(throwable);
    }
}
