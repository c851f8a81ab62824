/*
 * Exposes a static check, isEnabled, that returns true on every call.
 */
package at.talrerix.ts.features.web;

public final class WebFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
