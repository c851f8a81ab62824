package at.talrerix.ts.features.web;

/**
 * Injection entry point for {@link WebFragment}, implemented by the generated component.
 */
public interface WebFragmentInjector {
    /**
     * Called at most once per fragment, from WebFragmentBase.inject().
     */
    void inject(WebFragment fragment);
}
