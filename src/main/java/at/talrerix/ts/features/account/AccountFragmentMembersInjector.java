package at.talrerix.ts.features.account;

import prefs.SharedPrefs;

import errors.ErrorHandler;

import dagger.MembersInjector;

import app.ui.SnackBarManager;

import labels.LabelStore;

/**
 * Static per-field setters; each overwrites the field with its argument, null included, and the
 * field must be visible within this package.
 */
public final class AccountFragmentMembersInjector implements MembersInjector<AccountFragment> {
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
