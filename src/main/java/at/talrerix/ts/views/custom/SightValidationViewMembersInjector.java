package at.talrerix.ts.views.custom;

import Y5.a_2;
import app.config.TimeProvider;

public final class SightValidationViewMembersInjector implements a_2<SightValidationView> {
  /**
   * Stores the given provider into serverTime as is, null included.
   */
  public static void injectService(SightValidationView instance, TimeProvider service) {
    instance.serverTime = service;
  }
}
