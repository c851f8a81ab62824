package at.talrerix.ts.features.home;

/**
 * HomeFragmentBase casts generatedComponent() to this, so the component must implement it.
 */
public interface HomeFragmentComponent {
  /**
   * Injects the injections into the fragment.
   */
  void inject(HomeFragment homeFragment);
}
