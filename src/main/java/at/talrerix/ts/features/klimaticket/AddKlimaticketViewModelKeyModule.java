package at.talrerix.ts.features.klimaticket;

/**
 * Generated key module for AddKlimaticketViewModel: the ViewModel map keeps the key only when this returns true.
 */
public final class AddKlimaticketViewModelKeyModule {
  private AddKlimaticketViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
