/*
 * Sets the labels and snackBarManager fields of a WebSettingsFragment. injectMembers asks each
 * provider for a value and hands it to the matching static setter, which assigns the field
 * directly, so those fields must be visible within this package.
 */
package at.talrerix.ts.features.account;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.ui.SnackBarManager;

import labels.LabelStore;

public final class WebSettingsFragmentMembersInjector implements MembersInjector<WebSettingsFragment> {
  private final Provider<LabelStore> labelsProvider;

  private final Provider<SnackBarManager> snackBarManagerProvider;

  public WebSettingsFragmentMembersInjector(Provider<LabelStore> labelsProvider, Provider<SnackBarManager> snackBarManagerProvider) {
    this.labelsProvider = labelsProvider;
    this.snackBarManagerProvider = snackBarManagerProvider;
  }

  @Override
  public void injectMembers(WebSettingsFragment instance) {
    // If the labels provider throws, snackBarManager is never set. Otherwise the order has no
    // effect, as the setters only assign.
    injectLabels(instance, labelsProvider.get());
    injectSnackBarManager(instance, snackBarManagerProvider.get());
  }

  public static void injectLabels(WebSettingsFragment webSettingsFragment, LabelStore labels) {
    webSettingsFragment.labels = labels;
  }

  public static void injectSnackBarManager(WebSettingsFragment webSettingsFragment,
      SnackBarManager snackBarManager) {
    webSettingsFragment.snackBarManager = snackBarManager;
  }
}
