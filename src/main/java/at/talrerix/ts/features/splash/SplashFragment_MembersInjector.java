package at.talrerix.ts.features.splash;

import dagger.MembersInjector;

import app.ui.Navigator;

import labels.LabelStore;

/**
 * The setters write fields directly, without null checks. The target fields must be reachable from
 * this package.
 */
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
    public static void injectLabelStore(SplashFragment instance, LabelStore labelStore) {
        instance.labels = labelStore;
    }

    public static void injectNavigator(SplashFragment instance, Navigator navigator) {
        instance.networkStateLiveData = navigator;
    }
}
