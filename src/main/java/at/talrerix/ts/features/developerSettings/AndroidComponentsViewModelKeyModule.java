package at.talrerix.ts.features.developerSettings;

/**
 * Hilt key module of the android-components ViewModel ({@link AndroidComponentsViewModel}): marks its class key as a Hilt ViewModel.
 */
public final class AndroidComponentsViewModelKeyModule {
  private AndroidComponentsViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
