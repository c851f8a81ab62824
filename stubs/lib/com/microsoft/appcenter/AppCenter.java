/*
 * Stand-in for Microsoft AppCenter (not served by the registry; the crash-reporting and in-app update
 * service): start() records the services it is given; nothing is sent anywhere.
 */
package com.microsoft.appcenter;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AppCenter {
    private static volatile List<Class<?>> services = Collections.emptyList();

    private AppCenter() {}

    public static void start(Application application, String appSecret, Class<?>... services) {
        AppCenter.services = Arrays.asList(services);
    }

    /** The services start() was given (read by tests). */
    public static List<Class<?>> startedServices() { return services; }
}
