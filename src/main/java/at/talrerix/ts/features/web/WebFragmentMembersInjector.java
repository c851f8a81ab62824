/*
 * Fills the labels and snackBarManager fields of a WebFragment from two providers. injectMembers
 * asks each provider for one value per call and hands it to a static setter, labels first, then
 * snackBarManager. The static setters can also be called directly with values already at hand.
 */
package at.talrerix.ts.features.web;

import labels.LabelStore;
import app.ui.SnackBarManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebFragmentMembersInjector implements MembersInjector<WebFragment> {
    private final Provider<LabelStore> firstProvider;

    private final Provider<SnackBarManager> secondProvider;

    public WebFragmentMembersInjector(Provider<LabelStore> firstProvider, Provider<SnackBarManager> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public void injectMembers(WebFragment instance) {
        // Both providers are asked on each call, so whether instances are shared depends on the
        // providers.
        injectFirstDependency(instance, firstProvider.get());
        injectSecondDependency(instance, secondProvider.get());
    }

    public static void injectFirstDependency(WebFragment instance, LabelStore first) {
        instance.labels = first;
    }

    public static void injectSecondDependency(WebFragment instance, SnackBarManager second) {
        instance.snackBarManager = second;
    }
}
