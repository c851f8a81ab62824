/*
 * Exposes a static check, isEnabled, that returns true on every call.
 */
package at.talrerix.ts.features.widget.discount.config;

public final class DiscountWidgetConfigFeatureFlag {

    public static boolean isEnabled() {
        return true;
    }
}
