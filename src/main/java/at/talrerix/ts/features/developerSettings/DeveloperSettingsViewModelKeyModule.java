package at.talrerix.ts.features.developerSettings;

/**
 * Hilt key module of {@link DeveloperSettingsViewModel}: marks its class key as a Hilt ViewModel.
 */
public final class DeveloperSettingsViewModelKeyModule {
  private DeveloperSettingsViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
