package at.talrerix.ts.features.developerSettings;

/**
 * HiltFeatureTogglesFragment casts its generated component to this type to call inject.
 */
public interface FeatureTogglesFragmentInjector {
  void inject(FeatureTogglesFragment fragment);
}
