/*
 * Exposes a static check, isEnabled, that returns true on every call.
 */
package at.talrerix.ts.features.widget.ticket.config;

public final class InfocardWidgetConfigFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
