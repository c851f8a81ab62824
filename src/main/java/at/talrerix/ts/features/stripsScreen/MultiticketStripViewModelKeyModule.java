package at.talrerix.ts.features.stripsScreen;

/**
 * Generated key module for MultiticketStripViewModel: the ViewModel map keeps the key only when this returns true.
 */
public final class MultiticketStripViewModelKeyModule {
  private MultiticketStripViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
