package at.talrerix.ts.features.libraries;

import dagger.MembersInjector;

import labels.LabelStore;

/**
 * injectFactory assigns instance.labels as given, needing package access to it.
 */
public final class LibrariesFragmentMembersInjector implements MembersInjector<LibrariesFragment> {
  public static void injectFactory(LibrariesFragment instance, LabelStore factory) {
    instance.labels = factory;
  }
}
