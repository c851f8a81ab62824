package at.talrerix.ts.features.widget.ticket.config;

import app.ticket.infocards.TicketInfoCardsRepository;
import labels.LabelStore;

/**
 * Plain field stores with no checks. A null argument is stored as given, and a repeated call
 * overwrites the earlier value.
 */
public final class InfocardWidgetConfigMembersInjector implements Y5.a_2<InfocardWidgetConfigActivity> {

    public static void injectFirstDependency(InfocardWidgetConfigActivity instance, LabelStore first) {
        instance.labels = first;
    }

    public static void injectSecondDependency(InfocardWidgetConfigActivity instance, TicketInfoCardsRepository second) {
        instance.ticketInfoCardsRepository = second;
    }
}
