package at.talrerix.ticketing;

/** Injects the annotated type, {@code App}. */
public interface AppInjector {
  /**
   * Called once, from BaseApplication.injectOnce, before Application.onCreate runs.
   */
  void inject(App app);
}
