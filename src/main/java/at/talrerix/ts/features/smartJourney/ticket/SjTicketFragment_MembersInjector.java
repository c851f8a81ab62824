package at.talrerix.ts.features.smartJourney.ticket;

import labels.LabelStore;

import prefs.SharedPrefs;

/**
 * Each setter assigns one field of the instance directly, with no null check, so null is stored as
 * given.
 */
public final class SjTicketFragment_MembersInjector implements Y5.a_2<SjTicketFragment> {
    public static void injectLabelStore(SjTicketFragment instance, LabelStore labelStore) {
        instance.labelStore = labelStore;
    }

    public static void injectSharedPrefs(SjTicketFragment instance, SharedPrefs sharedPrefs) {
        instance.sharedPrefs = sharedPrefs;
    }
}
