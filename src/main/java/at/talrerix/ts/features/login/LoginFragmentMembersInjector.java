/*
 * Fills the three injected fields of a LoginFragment. injectMembers takes one value from each
 * provider and passes it to the matching static setter, in the order shared prefs, snack bar
 * manager, error handler.
 */
package at.talrerix.ts.features.login;

import errors.ErrorHandler;
import javax.inject.Provider;
import dagger.MembersInjector;
import prefs.SharedPrefs;
import app.ui.SnackBarManager;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<SnackBarManager> snackBarManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public LoginFragmentMembersInjector(Provider<SharedPrefs> sharedPrefProvider, Provider<SnackBarManager> snackBarManagerProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.snackBarManagerProvider = snackBarManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Every call asks each provider again. Whether fragments share instances therefore depends on
   * how the providers are bound.
   */
  @Override
  public void injectMembers(LoginFragment instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
    injectSnackBarManager(instance, snackBarManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * The static setters assign the fields directly, so the fields must be visible within this
   * package. Each setter can fill a single field without an injector instance.
   */
  public static void injectSharedPref(LoginFragment instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectSnackBarManager(LoginFragment instance,
      SnackBarManager snackBarManager) {
    instance.snackBarManager = snackBarManager;
  }

  public static void injectErrorHandler(LoginFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
