package at.talrerix.ts.views.custom;

/**
 * Injection entry point for {@link GeneralInfoView}, implemented by the generated component.
 */
public interface GeneralInfoViewInjector {
    /**
     * Called at most once per view, from GeneralInfoViewBase.inject().
     */
    void inject(GeneralInfoView view);
}
