package at.talrerix.ticketing;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import at.talrerix.ts.features.account.AccountFragmentInjector;
import at.talrerix.ts.features.account.LanguageSelectionFragmentInjector;
import at.talrerix.ts.features.account.TicketSettingsFragmentInjector;
import at.talrerix.ts.features.account.WebSettingsFragmentInjector;
import at.talrerix.ts.features.developerSettings.AndroidComponentsFragmentInjector;
import at.talrerix.ts.features.developerSettings.DeveloperSettingsFragmentInjector;
import at.talrerix.ts.features.developerSettings.FeatureTogglesFragmentInjector;
import at.talrerix.ts.features.deviceTickets.DeviceTicketsFragmentInjector;
import at.talrerix.ts.features.deviceTickets.DeviceTicketsSheetInjector;
import at.talrerix.ts.features.elvaTia.ElvaTiaDialogInjector;
import at.talrerix.ts.features.elvaTia.ElvaTiaFragmentInjector;
import at.talrerix.ts.features.elvaTia.ElvaTiaSheetInjector;
import at.talrerix.ts.features.generalInfoDetail.GeneralInfoDetailComponent;
import at.talrerix.ts.features.himDetail.HimDetailComponent;
import at.talrerix.ts.features.home.HomeFragmentComponent;
import at.talrerix.ts.features.klimaticket.AddKlimaticketComponent;
import at.talrerix.ts.features.libraries.LibrariesFragmentComponent;
import at.talrerix.ts.features.login.LoginFragmentInjector;
import at.talrerix.ts.features.myTickets.myTicket.MyTicketFragmentInjector;
import at.talrerix.ts.features.onboarding.OnboardingFragmentInjector;
import at.talrerix.ts.features.onboarding.OnboardingScreenFragmentInjector;
import at.talrerix.ts.features.shoppingCart.ShoppingCartFragmentInjector;
import at.talrerix.ts.features.smartJourney.SjFragmentInjector;
import at.talrerix.ts.features.smartJourney.SjNotificationBottomSheetFragmentInjector;
import at.talrerix.ts.features.smartJourney.archive.SjArchiveFragmentInjector;
import at.talrerix.ts.features.smartJourney.subscription.MyAboFragmentInjector;
import at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyFragmentInjector;
import at.talrerix.ts.features.smartJourney.subscription.PaymentWebviewFragmentInjector;
import at.talrerix.ts.features.smartJourney.subscription.SjAddPaymentMethodFragmentInjector;
import at.talrerix.ts.features.smartJourney.subscription.SjBirthdateFragmentInjector;
import at.talrerix.ts.features.smartJourney.subscription.SjEditPaymentMethodFragmentInjector;
import at.talrerix.ts.features.smartJourney.subscription.SjSubscriptionSuccessFragmentInjector;
import at.talrerix.ts.features.smartJourney.ticket.SjTicketFragmentInjector;
import at.talrerix.ts.features.splash.SplashFragmentInjector;
import at.talrerix.ts.features.stripsScreen.MultiticketStripScreenFragmentInjector;
import at.talrerix.ts.features.support.SupportModalBottomSheetInjector;
import at.talrerix.ts.features.web.WebFragmentInjector;

import mytickets.MyTicketsFragmentInjector;
import newsletter.NewsletterFragmentInjector;
import newsletter.NewsletterSheetInjector;

// Injectors of the app's fragments, together with the library entry points.
public abstract class FeatureComponent implements AccountFragmentInjector,
    LanguageSelectionFragmentInjector,
    TicketSettingsFragmentInjector,
    WebSettingsFragmentInjector,
    AndroidComponentsFragmentInjector,
    DeveloperSettingsFragmentInjector,
    FeatureTogglesFragmentInjector,
    DeviceTicketsSheetInjector,
    DeviceTicketsFragmentInjector,
    ElvaTiaDialogInjector,
    ElvaTiaFragmentInjector,
    ElvaTiaSheetInjector,
    NewsletterFragmentInjector,
    NewsletterSheetInjector,
    GeneralInfoDetailComponent,
    HimDetailComponent,
    HomeFragmentComponent,
    AddKlimaticketComponent,
    LibrariesFragmentComponent,
    LoginFragmentInjector,
    MyTicketsFragmentInjector,
    MyTicketFragmentInjector,
    OnboardingFragmentInjector,
    OnboardingScreenFragmentInjector,
    ShoppingCartFragmentInjector,
    SjFragmentInjector,
    SjNotificationBottomSheetFragmentInjector,
    SjArchiveFragmentInjector,
    MySmartjourneyFragmentInjector,
    SjAddPaymentMethodFragmentInjector,
    SjBirthdateFragmentInjector,
    at.talrerix.ts.features.smartJourney.subscription.SjAccountActivationFragmentInjector,
    SjEditPaymentMethodFragmentInjector,
    MyAboFragmentInjector,
    at.talrerix.ts.features.smartJourney.subscription.OnboardingFragmentInjector,
    PaymentWebviewFragmentInjector,
    SjSubscriptionSuccessFragmentInjector,
    SjTicketFragmentInjector,
    SplashFragmentInjector,
    MultiticketStripScreenFragmentInjector,
    SupportModalBottomSheetInjector,
    WebFragmentInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
