package at.talrerix.ts.features.login;

import errors.ErrorHandler;
import dagger.MembersInjector;
import prefs.SharedPrefs;
import app.ui.SnackBarManager;

/**
 * Static setters that write straight into LoginFragment fields. Those fields must be visible
 * within this package.
 */
public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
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
