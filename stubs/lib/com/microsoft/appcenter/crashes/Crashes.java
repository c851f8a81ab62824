/*
 * Stand-in for Microsoft AppCenter Crashes (not served by the registry; a crash-reporting service):
 * takes the errors it is given and sends them nowhere.
 */
package com.microsoft.appcenter.crashes;

import java.util.Map;

public final class Crashes {
    private Crashes() {}

    public static void trackError(Throwable throwable, Map<String, String> properties, Iterable<?> attachments) {
    }
}
