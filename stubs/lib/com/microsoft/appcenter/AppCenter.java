/*
 * Stand-in for Microsoft AppCenter (not served by the registry; the crash-reporting and in-app update
 * service): start() records the app secret and the services it is given; nothing is sent anywhere.
 */
package com.microsoft.appcenter;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AppCenter {
    private static volatile String appSecret;
    private static volatile List<Class<?>> services = Collections.emptyList();

    private AppCenter() {}

    public static void start(Application application, String appSecret, Class<?>... services) {
        AppCenter.appSecret = appSecret;
        AppCenter.services = Arrays.asList(services);
    }

    /** What start() was given (read by tests). */
    public static String startedAppSecret() { return appSecret; }

    public static List<Class<?>> startedServices() { return services; }
}
