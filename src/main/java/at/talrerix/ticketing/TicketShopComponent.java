package at.talrerix.ticketing;

import at.talrerix.ts.data.models.TicketShopUrl;

import entry.AppEntryPoint;
import entry.DataEntryPoint;
import entry.ServiceEntryPoint;
import session.SessionHandler;
import singleton.SingletonAccessor;
import singleton.SingletonLookup;
import singleton.SingletonProvider;
import app.ticketinfo.cards.TicketDetailsHolder;
import ui.ScreenManager;

// Injector of the application class and the app-wide entry points.
public abstract class TicketShopComponent implements AppInjector,
    TicketShopUrl.TicketShopUrlEntryPoint,
    SessionHandler.SessionHandlerProvider,
    TicketDetailsHolder.TicketDetailsHolderEntryPoint,
    AppEntryPoint,
    DataEntryPoint,
    ServiceEntryPoint,
    SingletonAccessor,
    SingletonProvider,
    SingletonLookup,
    ScreenManager.ScreenManagerEntryPoint,
    c6.a_2.a_3,
    g6.b_2.b_3,
    j6.a_2 {
}
