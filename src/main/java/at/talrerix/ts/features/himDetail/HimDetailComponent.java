package at.talrerix.ts.features.himDetail;

/**
 * generatedComponent() is cast to this interface in HimDetailBottomSheetBase.inject.
 */
public interface HimDetailComponent {
  /**
   * Injects the injections into the fragment.
   */
  void inject(HimDetailBottomSheet himDetailBottomSheet);
}
