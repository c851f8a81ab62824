package at.talrerix.ts.features.widget.discount.config;

/**
 * Injection entry point for {@link DiscountWidgetConfigActivity}, implemented by the generated
 * component.
 */
public interface DiscountWidgetConfigInjector {
    /**
     * Called at most once per activity, from DiscountWidgetConfigActivityBase.inject().
     */
    void inject(DiscountWidgetConfigActivity activity);
}
