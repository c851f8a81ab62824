package at.talrerix.ts.views.custom.infocard;

import Y5.a_2;
import app.config.TimeProvider;

public final class InfoCardTimeViewMembersInjector implements a_2<InfoCardTimeView> {
  /**
   * Stores the provider into serverTime unchanged, null included.
   */
  public static void injectService(InfoCardTimeView instance, TimeProvider service) {
    instance.serverTime = service;
  }
}
