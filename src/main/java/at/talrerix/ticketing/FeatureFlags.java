/*
 * isEnabled takes no input and returns true on every call.
 */
package at.talrerix.ticketing;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
