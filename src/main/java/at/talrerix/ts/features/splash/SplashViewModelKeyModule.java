package at.talrerix.ts.features.splash;

/**
 * Key module of SplashViewModel: its entry in the component's map of ViewModel keys.
 */
public final class SplashViewModelKeyModule {
  private SplashViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
