package at.talrerix.ticketing;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import at.talrerix.ts.data.models.TicketShopUrl;

import app.interceptor.RefreshInterceptor;
import app.ui.MessageDialog;
import widget.WidgetProviderInjector;

// Injector of the application class and the app-wide entry points.
public abstract class TicketShopComponent implements AppInjector,
    TicketShopUrl.TicketShopUrlEntryPoint,
    RefreshInterceptor.SessionHandlerProvider,
    MessageDialog.LabelProvider,
    WidgetProviderInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
