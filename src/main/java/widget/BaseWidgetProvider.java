/*
 * Injects a widget provider's members the first time it receives a broadcast, before
 * AppWidgetProvider dispatches that broadcast to its callbacks. Double-checked locking on a
 * volatile flag makes injection happen once per instance, even when broadcasts arrive on several
 * threads.
 */
package widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderBase;
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBase;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the app's widget providers: injects the provider's members from the application's component on the
 * first broadcast it receives.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection must come before super.onReceive, which calls onUpdate and the other callbacks
    // that use injected members.
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          WidgetProviderInjector injector = (WidgetProviderInjector) BroadcastReceiverComponentManager.generatedComponent(context);
          if (this instanceof DiscountCardWidgetProviderBase) {
            injector.inject(UnsafeCasts.<DiscountCardWidgetProviderBase>unsafeCast(this));
          } else {
            injector.inject(UnsafeCasts.<InfocardWidgetProviderBase>unsafeCast(this));
          }
          injected = true;
        }
      }
    }
  }
}
