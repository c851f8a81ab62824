package at.talrerix.ts.features.web;

import labels.LabelStore;
import app.ui.SnackBarManager;

/**
 * Plain field stores with no checks. A null argument is stored as given, and a repeated call
 * overwrites the earlier value.
 */
public final class WebFragmentMembersInjector implements Y5.a_2<WebFragment> {

    public static void injectFirstDependency(WebFragment instance, LabelStore first) {
        instance.labels = first;
    }

    public static void injectSecondDependency(WebFragment instance, SnackBarManager second) {
        instance.snackBarManager = second;
    }
}
