package at.talrerix.ts.features.libraries;

import Y5.a_2;

import labels.LabelStore;

/**
 * injectFactory assigns instance.labels as given, needing package access to it.
 */
public final class LibrariesFragmentMembersInjector implements a_2<LibrariesFragment> {
  public static void injectFactory(LibrariesFragment instance, LabelStore factory) {
    instance.labels = factory;
  }
}
