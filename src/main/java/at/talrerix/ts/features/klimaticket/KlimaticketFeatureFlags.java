/*
 * Reports this feature as on; isEnabled returns true unconditionally.
 */
package at.talrerix.ts.features.klimaticket;

public final class KlimaticketFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
