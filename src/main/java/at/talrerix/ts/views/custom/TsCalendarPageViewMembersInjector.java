package at.talrerix.ts.views.custom;

import Y5.a_2;
import app.config.TimeProvider;
import labels.LabelStore;

/**
 * Two independent field setters; call order does not matter, null stored as given.
 */
public final class TsCalendarPageViewMembersInjector implements a_2<TsCalendarPageView> {
  public static void injectDependency(TsCalendarPageView instance, LabelStore dependency) {
    instance.labels = dependency;
  }

  public static void injectService(TsCalendarPageView instance, TimeProvider service) {
    instance.serverTime = service;
  }
}
