package at.talrerix.ticketing;

/* Injects the annotated type, {@code MainActivity}. */
public interface MainActivityInjector {
  /**
   * Invoked by BaseActivity.injectActivity with this activity.
   */
  void inject(MainActivity mainActivity);
}
