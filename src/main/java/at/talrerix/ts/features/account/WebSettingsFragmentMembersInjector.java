package at.talrerix.ts.features.account;

import dagger.MembersInjector;

import app.ui.SnackBarManager;

import labels.LabelStore;

/**
 * Static setters for labels and snackBarManager; arguments are stored as given, null included.
 */
public final class WebSettingsFragmentMembersInjector implements MembersInjector<WebSettingsFragment> {
  public static void injectLabels(WebSettingsFragment webSettingsFragment, LabelStore labels) {
    webSettingsFragment.labels = labels;
  }

  public static void injectSnackBarManager(WebSettingsFragment webSettingsFragment,
      SnackBarManager snackBarManager) {
    webSettingsFragment.snackBarManager = snackBarManager;
  }
}
