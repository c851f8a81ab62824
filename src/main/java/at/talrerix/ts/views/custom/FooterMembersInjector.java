package at.talrerix.ts.views.custom;

import Y5.a_2;
import app.config.DeviceInfoProvider;
import labels.LabelStore;
import prefs.SharedPrefs;

/**
 * Three independent setters, one per field; order does not matter and null is stored unchanged.
 */
public final class FooterMembersInjector implements a_2<Footer> {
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
