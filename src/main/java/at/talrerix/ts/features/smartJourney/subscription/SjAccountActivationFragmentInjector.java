package at.talrerix.ts.features.smartJourney.subscription;

/**
 * inject is called on the generated component cast to this type, from the fragment's Hilt base.
 */
public interface SjAccountActivationFragmentInjector {
  void inject(SjAccountActivationFragment instance);
}
