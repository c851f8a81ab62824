package at.talrerix.ts.features.libraries;

/**
 * The base class casts generatedComponent() to this type before calling inject.
 */
public interface LibrariesFragmentComponent {
  /**
   * Injects the injections into the fragment.
   */
  void inject(LibrariesFragment librariesFragment);
}
