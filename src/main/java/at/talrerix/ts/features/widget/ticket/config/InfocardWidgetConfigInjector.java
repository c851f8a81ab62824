package at.talrerix.ts.features.widget.ticket.config;

/**
 * Injection entry point for {@link InfocardWidgetConfigActivity}, implemented by the generated
 * component.
 */
public interface InfocardWidgetConfigInjector {
    /**
     * Called at most once per activity, from InfocardWidgetConfigActivityBase.inject().
     */
    void inject(InfocardWidgetConfigActivity activity);
}
