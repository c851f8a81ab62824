/*
 * Fills the labels and ticketInfoCardsRepository fields of an InfocardWidgetConfigActivity from
 * two providers. injectMembers asks each provider for one value per call and passes them to the
 * static setters, labels first, then the repository. The setters can also be called separately
 * when the values are already available.
 */
package at.talrerix.ts.features.widget.ticket.config;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.ticket.infocards.TicketInfoCardsRepository;
import labels.LabelStore;

public final class InfocardWidgetConfigMembersInjector implements MembersInjector<InfocardWidgetConfigActivity> {
    private final Provider<LabelStore> firstProvider;

    private final Provider<TicketInfoCardsRepository> secondProvider;

    public InfocardWidgetConfigMembersInjector(Provider<LabelStore> firstProvider, Provider<TicketInfoCardsRepository> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public void injectMembers(InfocardWidgetConfigActivity instance) {
        injectFirstDependency(instance, firstProvider.get());
        // Both providers are asked on every call, so whether instances are shared depends on how
        // each provider is scoped.
        injectSecondDependency(instance, secondProvider.get());
    }

    public static void injectFirstDependency(InfocardWidgetConfigActivity instance, LabelStore first) {
        instance.labels = first;
    }

    public static void injectSecondDependency(InfocardWidgetConfigActivity instance, TicketInfoCardsRepository second) {
        instance.ticketInfoCardsRepository = second;
    }
}
