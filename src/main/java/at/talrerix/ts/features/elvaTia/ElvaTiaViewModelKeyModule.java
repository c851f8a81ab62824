package at.talrerix.ts.features.elvaTia;

/**
 * Generated key module for ElvaTiaViewModel: the ViewModel map keeps the key only when this returns true.
 */
public final class ElvaTiaViewModelKeyModule {
  private ElvaTiaViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
