package at.talrerix.ticketing;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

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
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
}
