package at.talrerix.ts.features.widget.discount.config;

import app.elvatia.ElvaTiaRepository;
import labels.LabelStore;

/**
 * Plain field stores with no checks. A null argument is stored as given, and a repeated call
 * overwrites the earlier value.
 */
public final class DiscountWidgetConfigMembersInjector implements Y5.a_2<DiscountWidgetConfigActivity> {

    public static void injectFirstDependency(DiscountWidgetConfigActivity instance, ElvaTiaRepository first) {
        instance.elvaTiaRepository = first;
    }

    public static void injectSecondDependency(DiscountWidgetConfigActivity instance, LabelStore second) {
        instance.labels = second;
    }
}
