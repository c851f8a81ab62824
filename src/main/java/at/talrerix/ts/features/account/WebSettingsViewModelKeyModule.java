package at.talrerix.ts.features.account;

/**
 * Key module of WebSettingViewModel: its entry in the component's map of ViewModel keys.
 */
public final class WebSettingsViewModelKeyModule {
  private WebSettingsViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
