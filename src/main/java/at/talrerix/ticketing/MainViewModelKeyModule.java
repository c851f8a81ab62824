package at.talrerix.ticketing;

/**
 * Marks MainViewModel as a Hilt view model: the activity's class-key set maps its key to the value
 * provided here.
 */
public final class MainViewModelKeyModule {
  private MainViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
