/*
 * Fills three fields of a Footer (deviceInfoProvider, labels and sharedPref) from three providers
 * held since construction. injectMembers pulls one value from each provider and hands it to the
 * matching static setter. Each setter writes straight into the view's field and can also be called
 * on its own when a value is already at hand.
 */
package at.talrerix.ts.views.custom;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.config.DeviceInfoProvider;
import labels.LabelStore;
import prefs.SharedPrefs;

public final class FooterMembersInjector implements MembersInjector<Footer> {
  private final Provider<DeviceInfoProvider> presenterProvider;

  private final Provider<LabelStore> dependencyProvider;

  private final Provider<SharedPrefs> holderProvider;

  public FooterMembersInjector(Provider<DeviceInfoProvider> presenterProvider, Provider<LabelStore> dependencyProvider, Provider<SharedPrefs> holderProvider) {
    this.presenterProvider = presenterProvider;
    this.dependencyProvider = dependencyProvider;
    this.holderProvider = holderProvider;
  }

  @Override
  public void injectMembers(Footer instance) {
    // Fields are set in a fixed order: device info, then labels, then prefs. A provider that
    // throws leaves the fields after it unset.
    injectPresenter(instance, presenterProvider.get());
    injectDependency(instance, dependencyProvider.get());
    injectHolder(instance, holderProvider.get());
  }

  public static void injectPresenter(Footer instance, DeviceInfoProvider presenter) {
    instance.deviceInfoProvider = presenter;
  }

  public static void injectDependency(Footer instance, LabelStore dependency) {
    instance.labels = dependency;
  }

  public static void injectHolder(Footer instance, SharedPrefs holder) {
    instance.sharedPref = holder;
  }
}
