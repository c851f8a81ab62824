/*
 * Fills a TravellersView with a LabelStore and SharedPrefs taken from two providers held since
 * construction. injectMembers fetches one value from each and passes it to the matching static
 * setter.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;
import prefs.SharedPrefs;

public final class TravellersViewMembersInjector implements MembersInjector<TravellersView> {
  private final Provider<LabelStore> dependencyProvider;

  private final Provider<SharedPrefs> holderProvider;

  public TravellersViewMembersInjector(Provider<LabelStore> dependencyProvider, Provider<SharedPrefs> holderProvider) {
    this.dependencyProvider = dependencyProvider;
    this.holderProvider = holderProvider;
  }

  @Override
  public void injectMembers(TravellersView instance) {
    // Labels are set before sharedPref, so if the first provider throws, sharedPref stays unset.
    injectDependency(instance, dependencyProvider.get());
    injectHolder(instance, holderProvider.get());
  }

  public static void injectDependency(TravellersView instance, LabelStore dependency) {
    instance.labels = dependency;
  }

  public static void injectHolder(TravellersView instance, SharedPrefs holder) {
    instance.sharedPref = holder;
  }
}
