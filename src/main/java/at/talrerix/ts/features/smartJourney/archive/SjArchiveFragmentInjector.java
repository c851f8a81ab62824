package at.talrerix.ts.features.smartJourney.archive;

/**
 * inject is called on the generated component cast to this type, from the fragment's Hilt base.
 */
public interface SjArchiveFragmentInjector {
  void inject(SjArchiveFragment instance);
}
