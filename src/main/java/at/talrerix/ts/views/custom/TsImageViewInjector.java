package at.talrerix.ts.views.custom;

/**
 * Injection entry point for {@link TsImageView}, implemented by the generated component.
 */
public interface TsImageViewInjector {
    /**
     * Called at most once per view, from TsImageViewBase.inject().
     */
    void inject(TsImageView view);
}
