package at.talrerix.ts.features.account;

import prefs.SharedPrefs;

import dagger.MembersInjector;

import labels.LabelStore;

/**
 * Static setters for labels and sharedPref; each stores its argument as given, null included.
 */
public final class LanguageSelectionFragmentMembersInjector implements MembersInjector<LanguageSelectionFragment> {
  public static void injectLabels(LanguageSelectionFragment languageSelectionFragment,
      LabelStore labels) {
    languageSelectionFragment.labels = labels;
  }

  public static void injectSharedPref(LanguageSelectionFragment languageSelectionFragment,
      SharedPrefs sharedPref) {
    languageSelectionFragment.sharedPref = sharedPref;
  }
}
