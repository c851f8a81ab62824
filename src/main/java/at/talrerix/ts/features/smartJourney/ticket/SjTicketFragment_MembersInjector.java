/*
 * Fills a SjTicketFragment's labels and sharedPref fields from two providers. injectMembers draws
 * a fresh value from each provider on every call, label store first, and passes it to the matching
 * static setter. The setters assign the fields directly and can also be used alone with ready
 * values.
 */
package at.talrerix.ts.features.smartJourney.ticket;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;

import prefs.SharedPrefs;

public final class SjTicketFragment_MembersInjector implements MembersInjector<SjTicketFragment> {
    private final Provider<LabelStore> labelStoreProvider;

    private final Provider<SharedPrefs> sharedPrefsProvider;

    public SjTicketFragment_MembersInjector(Provider<LabelStore> labelStoreProvider, Provider<SharedPrefs> sharedPrefsProvider) {
        this.labelStoreProvider = labelStoreProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public void injectMembers(SjTicketFragment instance) {
        injectLabelStore(instance, labelStoreProvider.get());
        injectSharedPrefs(instance, sharedPrefsProvider.get());
    }

    public static void injectLabelStore(SjTicketFragment instance, LabelStore labelStore) {
        instance.labels = labelStore;
    }

    public static void injectSharedPrefs(SjTicketFragment instance, SharedPrefs sharedPrefs) {
        instance.sharedPref = sharedPrefs;
    }
}
