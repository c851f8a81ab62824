package at.talrerix.ts.views.custom;

/**
 * Injection entry point for {@link TsToolbar}, implemented by the generated component.
 */
public interface TsToolbarInjector {
    /**
     * Called at most once per view, through its view base's inject().
     */
    void inject(TsToolbar view);
}
