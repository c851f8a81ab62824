package at.talrerix.ts.features.stripsScreen;

import app.config.TimeProvider;

import errors.ErrorHandler;

import labels.LabelStore;

/**
 * Each setter stores its argument in the fragment's field as given, with no null check. Login,
 * labels and time source are set independently, and none requires another to be set first.
 */
public final class MultiticketStripScreenFragment_MembersInjector implements Y5.a_2<MultiticketStripScreenFragment> {
    public static void injectLoginDependency(MultiticketStripScreenFragment instance, ErrorHandler loginDependency) {
        instance.loginDependency = loginDependency;
    }

    public static void injectLabelStore(MultiticketStripScreenFragment instance, LabelStore labelStore) {
        instance.labelStore = labelStore;
    }

    public static void injectTimeProvider(MultiticketStripScreenFragment instance, TimeProvider timeProvider) {
        instance.timeProvider = timeProvider;
    }
}
