/*
 * Reports the home feature as on; isEnabled returns true unconditionally.
 */
package at.talrerix.ts.features.home;

public final class HomeFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
