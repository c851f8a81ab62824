/*
 * Fills four fields of an AccountFragment from providers. injectMembers calls get on each provider
 * and passes the result to a static setter, which assigns the fragment's field directly. The
 * setters can also be used alone with a value already in hand. Each injectMembers call asks every
 * provider again, so whether instances are shared depends on the providers.
 */
package at.talrerix.ts.features.account;

import prefs.SharedPrefs;

import errors.ErrorHandler;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.ui.SnackBarManager;

import labels.LabelStore;

public final class AccountFragmentMembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<ErrorHandler> deepLinkHandlerProvider;

  private final Provider<LabelStore> labelsProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<SnackBarManager> snackBarManagerProvider;

  public AccountFragmentMembersInjector(Provider<ErrorHandler> deepLinkHandlerProvider, Provider<LabelStore> labelsProvider, Provider<SharedPrefs> sharedPrefProvider, Provider<SnackBarManager> snackBarManagerProvider) {
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.labelsProvider = labelsProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.snackBarManagerProvider = snackBarManagerProvider;
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // Setters only assign, so the order of these four calls changes nothing unless a provider
    // throws, which leaves the fields after it untouched.
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    injectLabels(instance, labelsProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
    injectSnackBarManager(instance, snackBarManagerProvider.get());
  }

  /**
   * Fields are assigned directly, so AccountFragment must keep them visible to this package.
   */
  public static void injectDeepLinkHandler(
      AccountFragment accountFragment, ErrorHandler deepLinkHandler) {
    accountFragment.deepLinkHandler = deepLinkHandler;
  }

  public static void injectLabels(AccountFragment accountFragment, LabelStore labels) {
    accountFragment.labels = labels;
  }

  public static void injectSharedPref(AccountFragment accountFragment, SharedPrefs sharedPref) {
    accountFragment.sharedPref = sharedPref;
  }

  public static void injectSnackBarManager(
      AccountFragment accountFragment, SnackBarManager snackBarManager) {
    accountFragment.snackBarManager = snackBarManager;
  }
}
