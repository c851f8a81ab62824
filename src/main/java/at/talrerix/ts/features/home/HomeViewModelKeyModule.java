package at.talrerix.ts.features.home;

/**
 * Generated key module for HomeViewModel: the ViewModel map keeps the key only when this returns true.
 */
public final class HomeViewModelKeyModule {
  private HomeViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
