package at.talrerix.ts.views.custom;

import Y5.a_2;
import labels.LabelStore;
import prefs.SharedPrefs;

/**
 * Two independent field setters; call order does not matter, and null is stored unchanged.
 */
public final class TravellersViewMembersInjector implements a_2<TravellersView> {
  public static void injectDependency(TravellersView instance, LabelStore dependency) {
    instance.labels = dependency;
  }

  public static void injectHolder(TravellersView instance, SharedPrefs holder) {
    instance.sharedPref = holder;
  }
}
