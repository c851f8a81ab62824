package at.talrerix.ticketing;

import at.talrerix.ts.features.developerSettings.WebViewDebugActivityInjector;
import at.talrerix.ts.features.onboarding.OnboardingActivityInjector;
import at.talrerix.ts.features.splash.SplashActivityInjector;
import at.talrerix.ts.features.widget.discount.config.DiscountWidgetConfigInjector;
import at.talrerix.ts.features.widget.ticket.config.InfocardWidgetConfigInjector;

// Injectors of the app's activities, together with the library entry points.
public abstract class AppBaseComponent implements
    MainActivityInjector,
    WebViewDebugActivityInjector,
    OnboardingActivityInjector,
    SplashActivityInjector,
    DiscountWidgetConfigInjector,
    InfocardWidgetConfigInjector,
    b6.a_2,
    f6.a_2.a_3,
    g6.g_2.a_2,
    g6.i_2.b_2,
    j6.a_2 {
}
