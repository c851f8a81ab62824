package at.talrerix.ts.features.account;

/**
 * Key module of AccountViewModel: its entry in the component's map of ViewModel keys.
 */
public final class AccountViewModelKeyModule {
  private AccountViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
