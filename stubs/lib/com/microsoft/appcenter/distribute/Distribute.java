/*
 * Stand-in for Microsoft AppCenter Distribute (not served by the registry; an in-app update service):
 * records the settings it is given and never offers an update.
 */
package com.microsoft.appcenter.distribute;

public final class Distribute {
    private static volatile int updateTrack = UpdateTrack.PUBLIC;
    private static volatile boolean enabled;
    private static volatile boolean enabledForDebuggableBuild;

    private Distribute() {}

    public static void setUpdateTrack(int track) { updateTrack = track; }

    public static void setEnabled(boolean value) { enabled = value; }

    public static void setEnabledForDebuggableBuild(boolean value) { enabledForDebuggableBuild = value; }

    /** The settings given (read by tests). */
    public static int updateTrackSetting() { return updateTrack; }

    public static boolean enabledSetting() { return enabled && enabledForDebuggableBuild; }
}
