/*
 * Fills a MySmartjourneyFragment's labels and sharedPref fields from two providers. injectMembers
 * takes one value from each provider and hands it to the matching static setter, which can also be
 * used alone.
 */
package at.talrerix.ts.features.smartJourney.subscription;

import javax.inject.Provider;
import dagger.MembersInjector;
import labels.LabelStore;
import prefs.SharedPrefs;

public final class MySmartjourneyFragmentMembersInjector implements MembersInjector<MySmartjourneyFragment> {
  private final Provider<LabelStore> labelsProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  public MySmartjourneyFragmentMembersInjector(Provider<LabelStore> labelsProvider, Provider<SharedPrefs> sharedPrefProvider) {
    this.labelsProvider = labelsProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(MySmartjourneyFragment instance) {
    // Providers are queried on every injectMembers call; sharing of instances follows the scope of
    // their bindings.
    injectLabels(instance, labelsProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectLabels(MySmartjourneyFragment instance, LabelStore labels) {
    // Direct field writes require these fields to be non-private and visible from this package.
    instance.labels = labels;
  }

  public static void injectSharedPref(MySmartjourneyFragment instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
