package at.talrerix.ts.views.custom.infocard;

import Y5.a_2;
import labels.LabelStore;

public final class InfoCardPlatformViewMembersInjector implements a_2<InfoCardPlatformView> {
  /**
   * Direct write; labels must stay accessible from this package.
   */
  public static void injectDependency(InfoCardPlatformView instance, LabelStore dependency) {
    instance.labels = dependency;
  }
}
