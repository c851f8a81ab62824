package widget;

import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderBase;
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBase;

/**
 * BaseWidgetProvider casts the application's component to this type to inject a widget provider.
 */
public interface WidgetProviderInjector {
  void inject(DiscountCardWidgetProviderBase provider);

  void inject(InfocardWidgetProviderBase provider);
}
