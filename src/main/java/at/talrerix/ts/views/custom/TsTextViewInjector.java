package at.talrerix.ts.views.custom;

/**
 * Injection entry point for {@link TsTextView}, implemented by the generated component.
 */
public interface TsTextViewInjector {
    /**
     * Called at most once per view, through its view base's inject().
     */
    void inject(TsTextView view);
}
