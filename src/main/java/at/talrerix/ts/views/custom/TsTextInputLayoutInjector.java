package at.talrerix.ts.views.custom;

/**
 * Injection entry point for {@link TsTextInputLayout}, implemented by the generated component.
 */
public interface TsTextInputLayoutInjector {
    /**
     * Called at most once per view, through its view base's inject().
     */
    void inject(TsTextInputLayout view);
}
