package at.talrerix.ticketing;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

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
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
