/*
 * Fills the elvaTiaRepository and labels fields of a DiscountWidgetConfigActivity from two
 * providers. injectMembers asks each provider for one value per call and passes them to the static
 * setters, repository first, then labels. The setters can also be called on their own when the
 * values are already at hand.
 */
package at.talrerix.ts.features.widget.discount.config;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.elvatia.ElvaTiaRepository;
import labels.LabelStore;

public final class DiscountWidgetConfigMembersInjector implements MembersInjector<DiscountWidgetConfigActivity> {
    private final Provider<ElvaTiaRepository> firstProvider;

    private final Provider<LabelStore> secondProvider;

    public DiscountWidgetConfigMembersInjector(Provider<ElvaTiaRepository> firstProvider, Provider<LabelStore> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public void injectMembers(DiscountWidgetConfigActivity instance) {
        // Both providers are asked on every call, so repeated injection may store new instances.
        injectFirstDependency(instance, firstProvider.get());
        injectSecondDependency(instance, secondProvider.get());
    }

    public static void injectFirstDependency(DiscountWidgetConfigActivity instance, ElvaTiaRepository first) {
        instance.elvaTiaRepository = first;
    }

    public static void injectSecondDependency(DiscountWidgetConfigActivity instance, LabelStore second) {
        instance.labels = second;
    }
}
