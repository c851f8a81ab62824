/*
 * Sets the labels and sharedPref fields of a LanguageSelectionFragment. injectMembers asks each
 * provider for a value and hands it to the matching static setter, which assigns the field
 * directly, so those fields must be visible within this package.
 */
package at.talrerix.ts.features.account;

import prefs.SharedPrefs;

import javax.inject.Provider;
import dagger.MembersInjector;

import labels.LabelStore;

public final class LanguageSelectionFragmentMembersInjector implements MembersInjector<LanguageSelectionFragment> {
  private final Provider<LabelStore> labelsProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  public LanguageSelectionFragmentMembersInjector(Provider<LabelStore> labelsProvider, Provider<SharedPrefs> sharedPrefProvider) {
    this.labelsProvider = labelsProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(LanguageSelectionFragment instance) {
    // If the labels provider throws, sharedPref is never set. Otherwise the order has no effect,
    // as the setters only assign.
    injectLabels(instance, labelsProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectLabels(LanguageSelectionFragment languageSelectionFragment,
      LabelStore labels) {
    languageSelectionFragment.labels = labels;
  }

  public static void injectSharedPref(LanguageSelectionFragment languageSelectionFragment,
      SharedPrefs sharedPref) {
    languageSelectionFragment.sharedPref = sharedPref;
  }
}
