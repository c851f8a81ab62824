package app.newsletter;

/**
 * Key module of TermsAndConditionsDialogViewModel: its entry in the component's map of ViewModel keys.
 */
public final class TermsAndConditionsViewModelKeyModule {
  private TermsAndConditionsViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
