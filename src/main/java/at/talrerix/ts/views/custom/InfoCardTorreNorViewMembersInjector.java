package at.talrerix.ts.views.custom;

import Y5.a_2;
import app.config.TimeProvider;
import labels.LabelStore;
import prefs.SharedPrefs;

/**
 * Each static setter writes one field directly, storing null as given, so call order does not
 * matter.
 */
public final class InfoCardTorreNorViewMembersInjector implements a_2<InfoCardTorreNorView> {
  public static void injectDependency(InfoCardTorreNorView instance, LabelStore dependency) {
    instance.labels = dependency;
  }

  public static void injectService(InfoCardTorreNorView instance, TimeProvider service) {
    instance.serverTime = service;
  }

  public static void injectHolder(InfoCardTorreNorView instance, SharedPrefs holder) {
    instance.sharedPref = holder;
  }
}
