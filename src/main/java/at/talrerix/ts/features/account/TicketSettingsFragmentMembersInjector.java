package at.talrerix.ts.features.account;

import prefs.SharedPrefs;

import dagger.MembersInjector;

import labels.LabelStore;

/**
 * Static setters for labels and sharedPref; each stores its argument as given, null included.
 */
public final class TicketSettingsFragmentMembersInjector implements MembersInjector<TicketSettingsFragment> {
  public static void injectLabels(TicketSettingsFragment ticketSettingsFragment,
      LabelStore labels) {
    ticketSettingsFragment.labels = labels;
  }

  public static void injectSharedPref(TicketSettingsFragment ticketSettingsFragment,
      SharedPrefs sharedPref) {
    ticketSettingsFragment.sharedPref = sharedPref;
  }
}
