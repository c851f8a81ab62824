package at.talrerix.ts.features.web;

/**
 * Hilt key module of {@link WebViewModel}: marks its class key as a Hilt ViewModel.
 */
public final class WebViewModelKeyModule {
  private WebViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
