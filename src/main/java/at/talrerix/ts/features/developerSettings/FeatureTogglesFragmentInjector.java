package at.talrerix.ts.features.developerSettings;

/**
 * Hilt_FeatureTogglesFragment casts its generated component to this type to call inject.
 */
public interface FeatureTogglesFragmentInjector {
  void inject(FeatureTogglesFragment fragment);
}
