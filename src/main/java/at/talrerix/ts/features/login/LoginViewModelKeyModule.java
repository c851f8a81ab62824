package at.talrerix.ts.features.login;

/**
 * Key module of LoginViewModel: its entry in the component's map of ViewModel keys.
 */
public final class LoginViewModelKeyModule {
  private LoginViewModelKeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
