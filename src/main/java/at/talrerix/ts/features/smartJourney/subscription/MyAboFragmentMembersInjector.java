/*
 * Fills an SjMyAboFragment's errorHandler, labels and sharedPref fields from three providers.
 * injectMembers pulls one value from each provider and writes it through the matching static
 * method. The static setters can also be called alone to set a single field.
 */
package at.talrerix.ts.features.smartJourney.subscription;

import javax.inject.Provider;
import dagger.MembersInjector;
import errors.ErrorHandler;
import labels.LabelStore;
import prefs.SharedPrefs;

public final class MyAboFragmentMembersInjector implements MembersInjector<SjMyAboFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<LabelStore> labelsProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  public MyAboFragmentMembersInjector(Provider<ErrorHandler> errorHandlerProvider, Provider<LabelStore> labelsProvider, Provider<SharedPrefs> sharedPrefProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.labelsProvider = labelsProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(SjMyAboFragment instance) {
    // Each injectMembers call asks every provider anew, so whether instances are shared between
    // fragments depends on how the bindings are scoped.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectLabels(instance, labelsProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  public static void injectErrorHandler(SjMyAboFragment instance,
      ErrorHandler errorHandler) {
    // Writes the field directly, so SjMyAboFragment must keep these fields non-private and in this
    // package.
    instance.errorHandler = errorHandler;
  }

  public static void injectLabels(SjMyAboFragment instance, LabelStore labels) {
    instance.labels = labels;
  }

  public static void injectSharedPref(SjMyAboFragment instance, SharedPrefs sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
