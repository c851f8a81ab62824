package at.talrerix.ts.features.generalInfoDetail;

/**
 * The base class casts generatedComponent() to this type, so the component must implement it.
 */
public interface GeneralInfoDetailComponent {
  /**
   * Injects the injections into the fragment.
   */
  void inject(GeneralInfoDetailFragment generalInfoDetailFragment);
}
