package at.talrerix.ts.features.smartJourney;

/**
 * inject is called on the generated component cast to this type, from the fragment's Hilt base.
 */
public interface SjFragmentInjector {
  void inject(SjFragment instance);
}
