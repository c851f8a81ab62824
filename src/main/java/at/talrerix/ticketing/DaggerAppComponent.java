package at.talrerix.ticketing;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import dagger.MembersInjector;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import currentjourney.TicketListFragment;
import currentjourney.TicketListFragment_MembersInjector;
import currentjourney.TicketListViewModelKeyModule;

import api.AuthApi;
import api.DebugApi;
import api.DomainApi;
import api.FavoritesApi;
import api.JourneyApi;
import api.LabelApi;
import api.MessageApi;
import api.ShoppingCartApi;
import api.SmartJourneyApi;
import api.TicketApi;
import api.UserApi;

import at.talrerix.ts.data.local.MainDB;
import at.talrerix.ts.features.account.AccountFragment;
import at.talrerix.ts.features.account.AccountFragmentMembersInjector;
import at.talrerix.ts.features.account.AccountViewModelKeyModule;
import at.talrerix.ts.features.account.LanguageSelectionFragment;
import at.talrerix.ts.features.account.LanguageSelectionFragmentMembersInjector;
import at.talrerix.ts.features.account.TicketSettingsFragment;
import at.talrerix.ts.features.account.TicketSettingsFragmentMembersInjector;
import at.talrerix.ts.features.account.WebSettingsFragment;
import at.talrerix.ts.features.account.WebSettingsFragmentMembersInjector;
import at.talrerix.ts.features.account.WebSettingsViewModelKeyModule;
import at.talrerix.ts.features.developerSettings.AndroidComponentsFragment;
import at.talrerix.ts.features.developerSettings.AndroidComponentsFragmentMembersInjector;
import at.talrerix.ts.features.developerSettings.AndroidComponentsViewModelKeyModule;
import at.talrerix.ts.features.developerSettings.DeveloperSettingsFragment;
import at.talrerix.ts.features.developerSettings.DeveloperSettingsFragmentMembersInjector;
import at.talrerix.ts.features.developerSettings.DeveloperSettingsViewModelKeyModule;
import at.talrerix.ts.features.developerSettings.FeatureTogglesFragment;
import at.talrerix.ts.features.developerSettings.FeatureTogglesFragmentMembersInjector;
import at.talrerix.ts.features.developerSettings.WebViewDebugActivity;
import at.talrerix.ts.features.developerSettings.WebViewDebugActivityMembersInjector;
import at.talrerix.ts.features.deviceTickets.PritaLiaFragment;
import at.talrerix.ts.features.deviceTickets.DeviceTicketsFragment;
import at.talrerix.ts.features.deviceTickets.DeviceTicketsFragment_MembersInjector;
import at.talrerix.ts.features.deviceTickets.DeviceTicketsSheet_MembersInjector;
import at.talrerix.ts.features.deviceTickets.DeviceTicketsViewModelKeyModule;
import at.talrerix.ts.features.elvaTia.DiscountCardDetailFragment;
import at.talrerix.ts.features.elvaTia.ElvaTiaFragment;
import at.talrerix.ts.features.elvaTia.ElvaTiaFragment_MembersInjector;
import at.talrerix.ts.features.elvaTia.ElvaTiaSheet;
import at.talrerix.ts.features.elvaTia.ElvaTiaSheet_MembersInjector;
import at.talrerix.ts.features.elvaTia.ElvaTiaViewModelKeyModule;
import at.talrerix.ts.features.generalInfoDetail.GeneralInfoDetailFragment;
import at.talrerix.ts.features.generalInfoDetail.GeneralInfoDetailFragmentMembersInjector;
import at.talrerix.ts.features.himDetail.HimDetailBottomSheet;
import at.talrerix.ts.features.himDetail.HimDetailBottomSheetMembersInjector;
import at.talrerix.ts.features.home.HomeFragment;
import at.talrerix.ts.features.home.HomeFragmentMembersInjector;
import at.talrerix.ts.features.home.HomeViewModelKeyModule;
import at.talrerix.ts.features.home.W_2;
import at.talrerix.ts.features.klimaticket.AddKlimaticketFragment;
import at.talrerix.ts.features.klimaticket.AddKlimaticketFragmentMembersInjector;
import at.talrerix.ts.features.klimaticket.AddKlimaticketViewModelKeyModule;
import at.talrerix.ts.features.libraries.LibrariesFragment;
import at.talrerix.ts.features.libraries.LibrariesFragmentMembersInjector;
import at.talrerix.ts.features.login.LoginFragment;
import at.talrerix.ts.features.login.LoginFragmentMembersInjector;
import at.talrerix.ts.features.login.LoginViewModelKeyModule;
import at.talrerix.ts.features.myTickets.myTicket.MyTicketFragment;
import at.talrerix.ts.features.myTickets.myTicket.MyTicketFragmentMembersInjector;
import at.talrerix.ts.features.onboarding.OnboardingActivity;
import at.talrerix.ts.features.onboarding.OnboardingActivityMembersInjector;
import at.talrerix.ts.features.onboarding.OnboardingFragment;
import at.talrerix.ts.features.onboarding.OnboardingPageFragment;
import at.talrerix.ts.features.shoppingCart.ShoppingCartFragment;
import at.talrerix.ts.features.shoppingCart.ShoppingCartFragmentMembersInjector;
import at.talrerix.ts.features.smartJourney.SjFragment;
import at.talrerix.ts.features.smartJourney.SjFragment_MembersInjector;
import at.talrerix.ts.features.smartJourney.SjNotificationBottomSheetFragment;
import at.talrerix.ts.features.smartJourney.SjNotificationBottomSheetFragment_MembersInjector;
import at.talrerix.ts.features.smartJourney.SjSdkManager;
import at.talrerix.ts.features.smartJourney.SjStateWatcher;
import at.talrerix.ts.features.smartJourney.archive.SjArchiveFragment;
import at.talrerix.ts.features.smartJourney.archive.SjArchiveFragment_MembersInjector;
import at.talrerix.ts.features.smartJourney.archive.SjArchiveViewModelKeyModule;
import at.talrerix.ts.features.smartJourney.subscription.MyAboFragmentMembersInjector;
import at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyFragment;
import at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyFragment_MembersInjector;
import at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyViewModelKeyModule;
import at.talrerix.ts.features.smartJourney.subscription.OnboardingFragmentMembersInjector;
import at.talrerix.ts.features.smartJourney.subscription.SjAccountActivationFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjAccountActivationFragment_MembersInjector;
import at.talrerix.ts.features.smartJourney.subscription.SjAddPaymentMethodFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjAddPaymentMethodFragment_MembersInjector;
import at.talrerix.ts.features.smartJourney.subscription.SjAddPaymentMethodViewModelKeyModule;
import at.talrerix.ts.features.smartJourney.subscription.SjBirthdateFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjBirthdateFragmentMembersInjector;
import at.talrerix.ts.features.smartJourney.subscription.SjEditPaymentMethodFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjEditPaymentMethodFragmentMembersInjector;
import at.talrerix.ts.features.smartJourney.subscription.SjMyAboFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjMyAboViewModelKeyModule;
import at.talrerix.ts.features.smartJourney.subscription.SjOnboardingFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjPaymentWebviewFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjSubscriptionSuccessFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjSubscriptionSuccessFragment_MembersInjector;
import at.talrerix.ts.features.smartJourney.subscription.k0_2;
import at.talrerix.ts.features.smartJourney.ticket.SjTicketFragment;
import at.talrerix.ts.features.smartJourney.ticket.SjTicketFragment_MembersInjector;
import at.talrerix.ts.features.smartJourney.ticket.SjTicketViewModelKeyModule;
import at.talrerix.ts.features.splash.SplashActivity;
import at.talrerix.ts.features.splash.SplashFragment;
import at.talrerix.ts.features.splash.SplashFragment_MembersInjector;
import at.talrerix.ts.features.splash.SplashViewModelKeyModule;
import at.talrerix.ts.features.stripsScreen.MultiticketStripScreenFragment;
import at.talrerix.ts.features.stripsScreen.MultiticketStripScreenFragment_MembersInjector;
import at.talrerix.ts.features.stripsScreen.MultiticketStripViewModelKeyModule;
import at.talrerix.ts.features.support.SupportModalBottomSheet;
import at.talrerix.ts.features.support.SupportModalBottomSheet_MembersInjector;
import at.talrerix.ts.features.web.WebFragment;
import at.talrerix.ts.features.web.WebFragmentMembersInjector;
import at.talrerix.ts.features.web.WebViewModelKeyModule;
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProvider;
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderBig;
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderSmall;
import at.talrerix.ts.features.widget.discount.config.DiscountWidgetConfigActivity;
import at.talrerix.ts.features.widget.discount.config.DiscountWidgetConfigActivity_MembersInjector;
import at.talrerix.ts.features.widget.discount.config.DiscountWidgetConfigViewModelKeyModule;
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProvider;
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBig;
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderSmall;
import at.talrerix.ts.features.widget.ticket.config.InfocardWidgetConfigActivity;
import at.talrerix.ts.features.widget.ticket.config.InfocardWidgetConfigMembersInjector;
import at.talrerix.ts.features.widget.ticket.config.InfocardWidgetConfigViewModelKeyModule;
import at.talrerix.ts.views.custom.ConnectionView;
import at.talrerix.ts.views.custom.ConnectionViewMembersInjector;
import at.talrerix.ts.views.custom.Footer;
import at.talrerix.ts.views.custom.FooterMembersInjector;
import at.talrerix.ts.views.custom.GeneralInfoView;
import at.talrerix.ts.views.custom.GeneralInfoViewMembersInjector;
import at.talrerix.ts.views.custom.InfoCardTitleView;
import at.talrerix.ts.views.custom.InfoCardTitleViewMembersInjector;
import at.talrerix.ts.views.custom.InfoCardTorreNorView;
import at.talrerix.ts.views.custom.InfoCardTorreNorViewMembersInjector;
import at.talrerix.ts.views.custom.MultiTicketStripView;
import at.talrerix.ts.views.custom.MultiticketStripItemMembersInjector;
import at.talrerix.ts.views.custom.MultiticketStripListView;
import at.talrerix.ts.views.custom.MultiticketStripListViewMembersInjector;
import at.talrerix.ts.views.custom.SightValidationView;
import at.talrerix.ts.views.custom.SightValidationViewMembersInjector;
import at.talrerix.ts.views.custom.SjNotificationBar;
import at.talrerix.ts.views.custom.SjNotificationBarMembersInjector;
import at.talrerix.ts.views.custom.TravellersView;
import at.talrerix.ts.views.custom.TravellersViewMembersInjector;
import at.talrerix.ts.views.custom.TsButton;
import at.talrerix.ts.views.custom.TsButtonMembersInjector;
import at.talrerix.ts.views.custom.TsCalendarPageView;
import at.talrerix.ts.views.custom.TsCalendarPageViewMembersInjector;
import at.talrerix.ts.views.custom.TsCheckBox;
import at.talrerix.ts.views.custom.TsCheckBoxMembersInjector;
import at.talrerix.ts.views.custom.TsImageButton;
import at.talrerix.ts.views.custom.TsImageButtonMembersInjector;
import at.talrerix.ts.views.custom.TsImageView;
import at.talrerix.ts.views.custom.TsImageViewMembersInjector;
import at.talrerix.ts.views.custom.TsTextInputLayout;
import at.talrerix.ts.views.custom.TsTextInputLayoutMembersInjector;
import at.talrerix.ts.views.custom.TsTextView;
import at.talrerix.ts.views.custom.TsTextViewMembersInjector;
import at.talrerix.ts.views.custom.TsToolbar;
import at.talrerix.ts.views.custom.TsToolbarMembersInjector;
import at.talrerix.ts.views.custom.himinfo.InfoCardHimView;
import at.talrerix.ts.views.custom.himinfo.InfoCardHimViewMembersInjector;
import at.talrerix.ts.views.custom.infocard.InfoCardPlatformView;
import at.talrerix.ts.views.custom.infocard.InfoCardPlatformViewMembersInjector;
import at.talrerix.ts.views.custom.infocard.InfoCardTimeView;
import at.talrerix.ts.views.custom.infocard.InfoCardTimeViewMembersInjector;
import at.talrerix.ts.views.custom.infocard.InfocardLockedIndicator;
import at.talrerix.ts.views.custom.infocard.InfocardLockedIndicatorMembersInjector;
import at.talrerix.ts.views.custom.infocard.InfocardWarningIndicator;
import at.talrerix.ts.views.custom.infocard.InfocardWarningIndicatorMembersInjector;
import at.talrerix.ts.views.custom.slider.TsSlider;
import at.talrerix.ts.views.custom.slider.TsSlider_MembersInjector;
import at.talrerix.ts.views.custom.vehicle.VehiclesView;
import at.talrerix.ts.views.custom.vehicle.VehiclesView_MembersInjector;
import at.talrerix.ts.views.custom.web.TsWebView;
import at.talrerix.ts.views.custom.web.TsWebView_MembersInjector;
import at.talrerix.ts.views.custom.web.UrlCheckWebView;
import at.talrerix.ts.worker.DisableUndoWorker;
import at.talrerix.ts.worker.DiscountCardDownloadWorker;
import at.talrerix.ts.worker.DomainCallWorker;
import at.talrerix.ts.worker.DownloadTicketWorker;
import at.talrerix.ts.worker.PastTicketsCleanupWorker;
import at.talrerix.ts.worker.WidgetRefreshWorker;

import app.infocards.TicketInfoCardsFragment;
import app.infocards.TicketInfoCardsFragment_MembersInjector;
import app.infocards.TicketInfoCardsViewModelKeyModule;

import cache.WebResponseCache;

import dao.CustomerDao;
import dao.DiscountCardDao;
import dao.DiscountCardImageDao;
import dao.FavoriteDao;
import dao.InfocardDao;
import dao.JourneyDao;
import dao.MessageDao;
import dao.TicketDao;
import dao.TicketStripDao;
import dao.TicketValidationDao;
import dao.UserDao;

import di.DatabaseModule;
import di.DatabaseModule_ProvideCustomerDaoFactory;
import di.DatabaseModule_ProvideDiscountCardDaoFactory;
import di.DatabaseModule_ProvideDiscountCardImageDaoFactory;
import di.DatabaseModule_ProvideFavoriteDaoFactory;
import di.DatabaseModule_ProvideInfocardDaoFactory;
import di.DatabaseModule_ProvideJourneyDaoFactory;
import di.DatabaseModule_ProvideMainDBFactory;
import di.DatabaseModule_ProvideMessageDaoFactory;
import di.DatabaseModule_ProvideTicketDaoFactory;
import di.DatabaseModule_ProvideTicketStripDaoFactory;
import di.DatabaseModule_ProvideTicketValidationDaoFactory;
import di.DatabaseModule_ProvideUserDaoFactory;
import di.DatabaseModule_ProvideWebResponseCacheFactory;
import di.DispatcherModule;
import di.DispatcherModule_ProvideDispatcherFactory;
import di.LabelModule;
import di.LabelModule_ProvideLabelDownloaderFactory;
import di.LabelModule_ProvideLabelParserFactory;
import di.LabelModule_ProvideLabelStoreFactory;
import di.NetworkModule;
import di.NetworkModule_ProvideAuthApiFactory;
import di.NetworkModule_ProvideDebugApiFactory;
import di.NetworkModule_ProvideDomainApiFactory;
import di.NetworkModule_ProvideFavoritesApiFactory;
import di.NetworkModule_ProvideJourneyApiFactory;
import di.NetworkModule_ProvideLabelApiFactory;
import di.NetworkModule_ProvideMessageApiFactory;
import di.NetworkModule_ProvideOkHttpClientFactory;
import di.NetworkModule_ProvideRequestInterceptorFactory;
import di.NetworkModule_ProvideRetrofitFactory;
import di.NetworkModule_ProvideShoppingCartApiFactory;
import di.NetworkModule_ProvideSmartJourneyApiFactory;
import di.NetworkModule_ProvideTicketApiFactory;
import di.NetworkModule_ProvideUrlProviderFactory;
import di.NetworkModule_ProvideUserApiFactory;
import di.PreferencesModule;
import di.PreferencesModule_ProvidePrimaryPreferencesFactory;
import di.PreferencesModule_ProvideSecondaryPreferencesFactory;
import di.PreferencesModule_ProvideSharedPrefFactory;
import di.PreferencesModule_ProvideTertiaryPreferencesFactory;
import di.ProviderModule;
import di.ProviderModule_ProvideDeviceInfoProviderFactory;
import di.ProviderModule_ProvideTimeProviderFactory;

import app.elvatia.ElvaTiaRepository;
import app.elvatia.ElvaTiaRepositoryImpl;

import discountwidget.DiscountCardWidgetProvider_MembersInjector;

import app.favorites.FavoritesRepository;
import app.favorites.FavoritesRepositoryImpl;

import ticket.gallery.TicketGalleryFragment;
import gallery.TicketGalleryFragment_MembersInjector;

import helper.SettingsHelper;

import app.ticket.infocards.TicketInfoCardsRepository;
import app.ticket.infocards.TicketInfoCardsRepositoryImpl;

import infocardwidget.InfocardWidgetProvider_MembersInjector;

import interceptor.RequestInterceptor;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import labels.LabelDownloader;
import labels.LabelParser;
import labels.LabelStore;

import location.LocationTracker;
import location.LocationTrackerImpl;

import messages.MessageRepository;

import modules.AppModule_ProvideConnectivityObserverFactory;
import modules.AppModule_ProvideLocationClientFactory;
import modules.AppModule_ProvideReviewHelperFactory;
import modules.WorkModule;
import modules.WorkModule_ProvideWorkManagerFactory;
import modules.WorkModule_ProvideWorkSchedulerFactory;

import app.ui.Navigator;

import prefs.SharedPref;

import app.config.DeviceInfoProvider;
import app.config.TimeProvider;
import providers.UrlProvider;

import retrofit2.Retrofit;

import review.ReviewHelper;

import scheduler.WorkScheduler;

import session.SessionHandler;

import app.storage.DatabaseHelper;
import storage.FileStorage;

import app.pritalia.repository.PritaLiaRepository;
import app.pritalia.repository.PritaLiaRepositoryImpl;

import U2.NewsletterDialog;
import U2.NewsletterDialog_MembersInjector;
import U2.NewsletterViewModelKeyModule;
import U2.TermsAndConditionsDialog;
import U2.TermsAndConditionsDialog_MembersInjector;
import U2.TermsAndConditionsViewModelKeyModule;

import ui.ConnectivityObserver;
import app.ui.SnackBarManager;

public final class DaggerAppComponent {
  /**
   * Each call returns a new Builder. Every build() then yields a separate AppComponentImpl with
   * its own set of providers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only applicationModule has a setter, so build() always creates the other seven modules as new
   * default instances.
   */
  public static final class Builder {
    private ApplicationContextModule applicationModule;

    private DispatcherModule dispatcherModule;

    private LabelModule labelModule;

    private DatabaseModule databaseModule;

    private PreferencesModule preferencesModule;

    private NetworkModule networkModule;

    private ProviderModule providerModule;

    private WorkModule workModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * applicationModule is passed to k6.e_2.a together with its class before any default module is
     * created.
     */
    public TicketShopComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      if (dispatcherModule == null) {
        this.dispatcherModule = new DispatcherModule();
      }
      if (labelModule == null) {
        this.labelModule = new LabelModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (workModule == null) {
        this.workModule = new WorkModule();
      }
      return new AppComponentImpl(applicationModule, dispatcherModule, labelModule, databaseModule, preferencesModule, networkModule, providerModule, workModule);
    }
  }

  /**
   * Application-level component. Most bindings sit in provider fields filled by initialize() and
   * are built on demand by AppSwitchingProvider. A few bindings are methods without a field and go
   * back to their factory on every call: workManager(), workScheduler(), messageRepository(),
   * workerFactory() and the message, user, infocard and discount card image DAOs.
   */
  private static final class AppComponentImpl extends TicketShopComponent {
    private Provider<LabelParser> labelParserProvider;

    private Provider<LabelStore> labelStoreProvider;

    private Provider<MainDB> mainDBProvider;

    private Provider<TicketDao> ticketDaoProvider;

    private Provider<SharedPreferences> primaryPreferencesProvider;

    private Provider<SharedPreferences> secondaryPreferencesProvider;

    private Provider<SharedPreferences> tertiaryPreferencesProvider;

    private Provider<SharedPref> sharedPrefProvider;

    private Provider<TimeProvider> timeProviderProvider;

    private Provider<RequestInterceptor> requestInterceptorProvider;

    private Provider<WebResponseCache> webResponseCacheProvider;

    private Provider<t8.o_2> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<TicketApi> ticketApiProvider;

    private Provider<Object> disableUndoWorkerFactoryProvider;

    private Provider<DiscountCardDao> discountCardDaoProvider;

    private Provider<UserApi> userApiProvider;

    private Provider<CustomerDao> customerDaoProvider;

    private Provider<DeviceInfoProvider> deviceInfoProviderProvider;

    private Provider<FileStorage> fileStorageProvider;

    private Provider<ElvaTiaRepositoryImpl> elvaTiaRepositoryImplProvider;

    private Provider<ElvaTiaRepository> elvaTiaRepositoryProvider;

    private Provider<Object> discountCardDownloadWorkerFactoryProvider;

    private Provider<DomainApi> domainApiProvider;

    private Provider<Object> domainCallWorkerFactoryProvider;

    private Provider<TicketStripDao> ticketStripDaoProvider;

    private Provider<JourneyDao> journeyDaoProvider;

    private Provider<TicketValidationDao> ticketValidationDaoProvider;

    private Provider<JourneyApi> journeyApiProvider;

    private Provider<PritaLiaRepositoryImpl> pritaLiaRepositoryImplProvider;

    private Provider<PritaLiaRepository> pritaLiaRepositoryProvider;

    private Provider<Object> downloadTicketWorkerFactoryProvider;

    private Provider<Object> pastTicketsCleanupWorkerFactoryProvider;

    private Provider<TicketInfoCardsRepositoryImpl> ticketInfoCardsRepositoryImplProvider;

    private Provider<TicketInfoCardsRepository> ticketInfoCardsRepositoryProvider;

    private Provider<Object> widgetRefreshWorkerFactoryProvider;

    private Provider<AuthApi> authApiProvider;

    private Provider<FavoriteDao> favoriteDaoProvider;

    private Provider<DatabaseHelper> databaseHelperProvider;

    private Provider<SessionHandler> sessionHandlerProvider;

    private Provider<SnackBarManager> snackBarManagerProvider;

    private Provider<SmartJourneyApi> smartJourneyApiProvider;

    private Provider<SjStateWatcher> sjStateWatcherProvider;

    private Provider<SjSdkManager> sjSdkManagerProvider;

    private Provider<LabelApi> labelApiProvider;

    private Provider<LabelDownloader> labelDownloaderProvider;

    private Provider<ConnectivityObserver> connectivityObserverProvider;

    private Provider<UrlProvider> urlProviderProvider;

    private Provider<ReviewHelper> reviewHelperProvider;

    private Provider<DebugApi> debugApiProvider;

    private Provider<FavoritesApi> favoritesApiProvider;

    private Provider<FavoritesRepositoryImpl> favoritesRepositoryImplProvider;

    private Provider<FavoritesRepository> favoritesRepositoryProvider;

    private Provider<MessageApi> messageApiProvider;

    private Provider<y4.f_2> locationClientProvider;

    private Provider<LocationTrackerImpl> locationTrackerImplProvider;

    private Provider<LocationTracker> locationTrackerProvider;

    private Provider<ShoppingCartApi> shoppingCartApiProvider;

    /**
     * Instance field initializers run before the constructor body, so this self reference is
     * already set when initialize() passes it into every AppSwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final LabelModule labelModule;

    private final ApplicationContextModule applicationModule;

    private final DatabaseModule databaseModule;

    private final ProviderModule providerModule;

    private final PreferencesModule preferencesModule;

    private final NetworkModule networkModule;

    private final WorkModule workModule;

    private final DispatcherModule dispatcherModule;

    /**
     * The module fields are final and assigned before initialize(). The switching providers read
     * them through appComponentImpl each time they build a binding.
     */
    private AppComponentImpl(ApplicationContextModule applicationModuleParam, DispatcherModule dispatcherModuleParam,
        LabelModule labelModuleParam, DatabaseModule databaseModuleParam,
        PreferencesModule preferencesModuleParam, NetworkModule networkModuleParam,
        ProviderModule providerModuleParam, WorkModule workModuleParam) {
      this.labelModule = labelModuleParam;
      this.applicationModule = applicationModuleParam;
      this.databaseModule = databaseModuleParam;
      this.providerModule = providerModuleParam;
      this.preferencesModule = preferencesModuleParam;
      this.networkModule = networkModuleParam;
      this.workModule = workModuleParam;
      this.dispatcherModule = dispatcherModuleParam;
      initialize(applicationModuleParam, dispatcherModuleParam, labelModuleParam, databaseModuleParam, preferencesModuleParam, networkModuleParam, providerModuleParam, workModuleParam);
    }

    /**
     * The Big, Small and base discount widget providers receive the same three members through
     * DiscountCardWidgetProvider_MembersInjector. Keep the three inject methods in step when a
     * member changes.
     */
    private DiscountCardWidgetProviderBig injectDiscountCardWidgetProviderBig(
        DiscountCardWidgetProviderBig instance) {
      DiscountCardWidgetProvider_MembersInjector.injectElvaTiaRepository(instance, elvaTiaRepositoryProvider.get());
      DiscountCardWidgetProvider_MembersInjector.injectTimeProvider(instance, timeProviderProvider.get());
      DiscountCardWidgetProvider_MembersInjector.injectLabelStore(instance, labelStoreProvider.get());
      return instance;
    }

    private DiscountCardWidgetProviderSmall injectDiscountCardWidgetProviderSmall(
        DiscountCardWidgetProviderSmall instance) {
      DiscountCardWidgetProvider_MembersInjector.injectElvaTiaRepository(instance, elvaTiaRepositoryProvider.get());
      DiscountCardWidgetProvider_MembersInjector.injectTimeProvider(instance, timeProviderProvider.get());
      DiscountCardWidgetProvider_MembersInjector.injectLabelStore(instance, labelStoreProvider.get());
      return instance;
    }

    /**
     * The three infocard widget variants receive the same five members. Four come from provider
     * fields. The WorkScheduler goes through workScheduler() and so through WorkModule's factories
     * on each injection.
     */
    private InfocardWidgetProvider injectInfocardWidgetProvider(InfocardWidgetProvider instance) {
      InfocardWidgetProvider_MembersInjector.injectTicketInfoCardsRepository(instance, ticketInfoCardsRepositoryProvider.get());
      InfocardWidgetProvider_MembersInjector.injectTimeProvider(instance, timeProviderProvider.get());
      InfocardWidgetProvider_MembersInjector.injectLabelStore(instance, labelStoreProvider.get());
      InfocardWidgetProvider_MembersInjector.injectSharedPref(instance, sharedPrefProvider.get());
      InfocardWidgetProvider_MembersInjector.injectWorkScheduler(instance, workScheduler());
      return instance;
    }

    private InfocardWidgetProviderBig injectInfocardWidgetProviderBig(
        InfocardWidgetProviderBig instance) {
      InfocardWidgetProvider_MembersInjector.injectTicketInfoCardsRepository(instance, ticketInfoCardsRepositoryProvider.get());
      InfocardWidgetProvider_MembersInjector.injectTimeProvider(instance, timeProviderProvider.get());
      InfocardWidgetProvider_MembersInjector.injectLabelStore(instance, labelStoreProvider.get());
      InfocardWidgetProvider_MembersInjector.injectSharedPref(instance, sharedPrefProvider.get());
      InfocardWidgetProvider_MembersInjector.injectWorkScheduler(instance, workScheduler());
      return instance;
    }

    private InfocardWidgetProviderSmall injectInfocardWidgetProviderSmall(
        InfocardWidgetProviderSmall instance) {
      InfocardWidgetProvider_MembersInjector.injectTicketInfoCardsRepository(instance, ticketInfoCardsRepositoryProvider.get());
      InfocardWidgetProvider_MembersInjector.injectTimeProvider(instance, timeProviderProvider.get());
      InfocardWidgetProvider_MembersInjector.injectLabelStore(instance, labelStoreProvider.get());
      InfocardWidgetProvider_MembersInjector.injectSharedPref(instance, sharedPrefProvider.get());
      InfocardWidgetProvider_MembersInjector.injectWorkScheduler(instance, workScheduler());
      return instance;
    }

    // Worker factories keyed by the worker class names
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoryMap() {
      // The 6 passed to k6.d_2.b matches the six entries chained below, in the same way the
      // view-model map passes 24 for its 24 entries. Each key must spell the worker's fully
      // qualified class name exactly, as at.talrerix.ts.worker.<Name>. A worker class that is renamed
      // or moved without updating its key has no entry in this map. A new worker needs a provider
      // field, a case in AppSwitchingProvider and an entry here.
      return MapBuilder.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(6).c("at.talrerix.ts.worker.DisableUndoWorker", disableUndoWorkerFactoryProvider)
          .c("at.talrerix.ts.worker.DiscountCardDownloadWorker", discountCardDownloadWorkerFactoryProvider).c("at.talrerix.ts.worker.DomainCallWorker", domainCallWorkerFactoryProvider)
          .c("at.talrerix.ts.worker.DownloadTicketWorker", downloadTicketWorkerFactoryProvider).c("at.talrerix.ts.worker.PastTicketsCleanupWorker", pastTicketsCleanupWorkerFactoryProvider)
          .c("at.talrerix.ts.worker.WidgetRefreshWorker", widgetRefreshWorkerFactoryProvider).a();
    }

    /**
     * Like userDao(), infocardDao() and discountCardImageDao(), this DAO has no provider field.
     * Each call asks DatabaseModule again, using the MainDB from mainDBProvider.
     */
    private MessageDao messageDao() {
      return DatabaseModule_ProvideMessageDaoFactory.provideMessageDao(databaseModule, mainDBProvider.get());
    }

    /**
     * Builds a new MessageRepository on each call, wired to a DAO that was also just requested.
     * The view models built in cases 8 and 23 of ViewModelSwitchingProvider therefore never share
     * one.
     */
    private MessageRepository messageRepository() {
      return new MessageRepository(messageDao(), messageApiProvider.get());
    }

    private UserDao userDao() {
      return DatabaseModule_ProvideUserDaoFactory.provideUserDao(databaseModule, mainDBProvider.get());
    }

    private InfocardDao infocardDao() {
      return DatabaseModule_ProvideInfocardDaoFactory.provideInfocardDao(databaseModule, mainDBProvider.get());
    }

    /**
     * There is no provider field behind this method. Every call asks WorkModule's factory again
     * with the value taken from the application module.
     */
    private androidx.work.G_2 workManager() {
      return WorkModule_ProvideWorkManagerFactory.provideWorkManager(workModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * This has no provider field, and it calls workManager() every time. Each consumer therefore
     * goes back through WorkModule's factories: the three infocard widget providers, the view
     * models in cases 0, 5, 8, 10, 20, 22 and 23, and DeveloperSettingsFragment.
     */
    private WorkScheduler workScheduler() {
      return WorkModule_ProvideWorkSchedulerFactory.provideWorkScheduler(workModule, workManager(), sharedPrefProvider.get());
    }

    private DiscountCardImageDao discountCardImageDao() {
      return DatabaseModule_ProvideDiscountCardImageDaoFactory.provideDiscountCardImageDao(databaseModule, mainDBProvider.get());
    }

    /**
     * Builds a new HiltWorkerFactory from a freshly assembled map on every call. injectApp is its only
     * caller, once per App injection.
     */
    private HiltWorkerFactory workerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    /**
     * No get() is called anywhere in this method, so the assignments do not have to follow
     * dependency order. labelStoreProvider (id 0) is built from labelParserProvider only when its
     * own get() runs, long after both fields are set. What matters is that every field is assigned
     * before the constructor returns. A provider asked for a value while initialize() is still
     * running could find later fields still null.
     */
    private void initialize(final ApplicationContextModule applicationModuleParam,
        final DispatcherModule dispatcherModuleParam, final LabelModule labelModuleParam,
        final DatabaseModule databaseModuleParam, final PreferencesModule preferencesModuleParam,
        final NetworkModule networkModuleParam, final ProviderModule providerModuleParam,
        final WorkModule workModuleParam) {
      this.labelParserProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 1));
      this.labelStoreProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 0));
      this.mainDBProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 4));
      this.ticketDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 3));
      this.primaryPreferencesProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 7));
      this.secondaryPreferencesProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 8));
      this.tertiaryPreferencesProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 9));
      this.sharedPrefProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 6));
      this.timeProviderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 5));
      this.requestInterceptorProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 13));
      this.webResponseCacheProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 14));
      this.okHttpClientProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 12));
      this.retrofitProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 11));
      this.ticketApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 10));
      // The six worker factories use k6.g_2.a, while every other binding in this method uses
      // k6.b_2.a. The other five factories are ids 15, 22, 24, 30 and 31.
      this.disableUndoWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 2));
      this.discountCardDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 17));
      this.userApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 18));
      this.customerDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 19));
      this.deviceInfoProviderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 20));
      this.fileStorageProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 21));
      // One binding is held in two fields. elvaTiaRepositoryImplProvider keeps the unwrapped
      // provider, typed as the implementation. The interface-typed field wraps it with k6.b_2.a,
      // and every consumer in this file reads the interface-typed field. The same split is used
      // for the device ticket, ticket info card, favorites and location tracker repositories
      // below.
      this.elvaTiaRepositoryProvider = DoubleCheck.provider(elvaTiaRepositoryImplProvider = new AppSwitchingProvider<>(appComponentImpl, 16));
      this.discountCardDownloadWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 15));
      this.domainApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 23));
      this.domainCallWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 22));
      this.ticketStripDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 26));
      this.journeyDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 27));
      this.ticketValidationDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 28));
      this.journeyApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 29));
      this.pritaLiaRepositoryProvider = DoubleCheck.provider(pritaLiaRepositoryImplProvider = new AppSwitchingProvider<>(appComponentImpl, 25));
      this.downloadTicketWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 24));
      this.pastTicketsCleanupWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 30));
      this.ticketInfoCardsRepositoryProvider = DoubleCheck.provider(ticketInfoCardsRepositoryImplProvider = new AppSwitchingProvider<>(appComponentImpl, 32));
      this.widgetRefreshWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 31));
      this.authApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 34));
      this.favoriteDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 36));
      this.databaseHelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 35));
      this.sessionHandlerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 33));
      this.snackBarManagerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 37));
      this.smartJourneyApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 40));
      this.sjStateWatcherProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 39));
      this.sjSdkManagerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 38));
      this.labelApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 42));
      this.labelDownloaderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 41));
      this.connectivityObserverProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 43));
      this.urlProviderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 44));
      this.reviewHelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 45));
      this.debugApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 46));
      this.favoritesApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 48));
      this.favoritesRepositoryProvider = DoubleCheck.provider(favoritesRepositoryImplProvider = new AppSwitchingProvider<>(appComponentImpl, 47));
      this.messageApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 49));
      this.locationClientProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 51));
      this.locationTrackerProvider = DoubleCheck.provider(locationTrackerImplProvider = new AppSwitchingProvider<>(appComponentImpl, 50));
      this.shoppingCartApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 52));
    }

    /**
     * The worker factory handed to App is assembled from the six-entry map at injection time.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectLabelStore(instance, labelStoreProvider.get());
      App_MembersInjector.injectWorkerFactory(instance, workerFactory());
      App_MembersInjector.injectSharedPref(instance, sharedPrefProvider.get());
      return instance;
    }

    private DiscountCardWidgetProvider injectDiscountCardWidgetProvider(
        DiscountCardWidgetProvider instance) {
      DiscountCardWidgetProvider_MembersInjector.injectElvaTiaRepository(instance, elvaTiaRepositoryProvider.get());
      DiscountCardWidgetProvider_MembersInjector.injectTimeProvider(instance, timeProviderProvider.get());
      DiscountCardWidgetProvider_MembersInjector.injectLabelStore(instance, labelStoreProvider.get());
      return instance;
    }

    @Override
    public SharedPref sharedPref() {
      return sharedPrefProvider.get();
    }

    @Override
    public SessionHandler sessionHandler() {
      return sessionHandlerProvider.get();
    }

    @Override
    public LabelStore labelStore() {
      return labelStoreProvider.get();
    }

    @Override
    public void inject(DiscountCardWidgetProvider discountCardWidgetProvider) {
      injectDiscountCardWidgetProvider(discountCardWidgetProvider);
    }

    @Override
    public void inject(DiscountCardWidgetProviderSmall discountCardWidgetProviderSmall) {
      injectDiscountCardWidgetProviderSmall(discountCardWidgetProviderSmall);
    }

    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(InfocardWidgetProviderBig infocardWidgetProviderBig) {
      injectInfocardWidgetProviderBig(infocardWidgetProviderBig);
    }

    @Override
    public TimeProvider timeProvider() {
      return timeProviderProvider.get();
    }

    @Override
    public void inject(InfocardWidgetProviderSmall infocardWidgetProviderSmall) {
      injectInfocardWidgetProviderSmall(infocardWidgetProviderSmall);
    }

    /**
     * Collections.emptySet() is immutable, so callers cannot add flags to the returned set.
     */
    @Override
    public Set<Boolean> getFlags() {
      return Collections.emptySet();
    }

    @Override
    public void inject(DiscountCardWidgetProviderBig discountCardWidgetProviderBig) {
      injectDiscountCardWidgetProviderBig(discountCardWidgetProviderBig);
    }

    @Override
    public void inject(InfocardWidgetProvider infocardWidgetProvider) {
      injectInfocardWidgetProvider(infocardWidgetProvider);
    }

    /**
     * Returns a new builder on every call. Each one is bound to this app component.
     */
    @Override
    public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    /**
     * One provider class serves all 53 app-level bindings, which are told apart by id. get() holds
     * the table from id to binding.
     */
    private static final class AppSwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      AppSwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each case builds one binding and fetches its dependencies through appComponentImpl's
        // provider fields at the moment get() runs, not when this provider is created. The id
        // given in initialize() must be the case that produces the field's declared type. The (T)
        // cast is unchecked under erasure, so a wrong id hands back the wrong object here, and the
        // ClassCastException only appears where the caller uses the result. No case stores a
        // partial result. If a case ever read a provider that leads back to itself (for example 35
        // reading sessionHandlerProvider while 33 reads databaseHelperProvider), the two get()
        // calls would recurse until the stack overflows.
        switch (id) {
          case 0:
          return (T) LabelModule_ProvideLabelStoreFactory.provideLabelStore(appComponentImpl.labelModule, appComponentImpl.labelParserProvider.get());

          case 1:
          return (T) LabelModule_ProvideLabelParserFactory.provideLabelParser(appComponentImpl.labelModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 2:
          // A worker factory is an anonymous WorkerAssistedFactory. Each call to a() creates a new
          // DisableUndoWorker for the given context and parameters. Its dependencies are read from
          // the providers at that moment, not captured when the factory was made. Cases 15, 22,
          // 24, 30 and 31 follow the same pattern.
          return (T) new WorkerAssistedFactory() {
            @Override
            public DisableUndoWorker a(Context context, WorkerParameters parameters) {
              return new DisableUndoWorker(context, parameters, appComponentImpl.ticketDaoProvider.get(),
                  appComponentImpl.timeProviderProvider.get(), appComponentImpl.ticketApiProvider.get());
            }
          };

          case 3:
          return (T) DatabaseModule_ProvideTicketDaoFactory.provideTicketDao(appComponentImpl.databaseModule, appComponentImpl.mainDBProvider.get());

          // Every DAO comes from this one MainDB provider: cases 3, 17, 19, 26, 27, 28 and 36,
          // plus the DAO helper methods that have no field.
          case 4:
          return (T) DatabaseModule_ProvideMainDBFactory.provideMainDB(appComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          // TimeProvider depends on SharedPref, so its first get() also builds cases 6 to 9.
          case 5:
          return (T) ProviderModule_ProvideTimeProviderFactory.provideTimeProvider(appComponentImpl.providerModule, appComponentImpl.sharedPrefProvider.get());

          // SharedPref is built from the three SharedPreferences of cases 7, 8 and 9, passed in
          // that order: primary, secondary, tertiary. All three parameters have the same type, so
          // swapping two arguments would still compile.
          case 6:
          return (T) PreferencesModule_ProvideSharedPrefFactory.provideSharedPref(appComponentImpl.preferencesModule, appComponentImpl.primaryPreferencesProvider.get(), appComponentImpl.secondaryPreferencesProvider.get(),
              appComponentImpl.tertiaryPreferencesProvider.get());

          case 7:
          return (T) PreferencesModule_ProvidePrimaryPreferencesFactory.providePrimaryPreferences(appComponentImpl.preferencesModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 8:
          return (T) PreferencesModule_ProvideSecondaryPreferencesFactory.provideSecondaryPreferences(appComponentImpl.preferencesModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 9:
          return (T) PreferencesModule_ProvideTertiaryPreferencesFactory.provideTertiaryPreferences(appComponentImpl.preferencesModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          // Every *Api binding goes through retrofitProvider. For example, a first
          // ticketApiProvider.get() runs case 10 and then case 11. Case 11 asks
          // okHttpClientProvider first, which runs case 12. Case 12 needs sharedPrefProvider (case
          // 6, which pulls 7, 8 and 9), then requestInterceptorProvider (13, which reads
          // sharedPrefProvider again) and webResponseCacheProvider (14). Back in case 11,
          // sharedPrefProvider is asked once more.
          case 10:
          return (T) NetworkModule_ProvideTicketApiFactory.provideTicketApi(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          case 11:
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(appComponentImpl.networkModule, appComponentImpl.okHttpClientProvider.get(), appComponentImpl.sharedPrefProvider.get());

          case 12:
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(appComponentImpl.networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.sharedPrefProvider.get(), appComponentImpl.requestInterceptorProvider.get(),
              appComponentImpl.webResponseCacheProvider.get());

          case 13:
          return (T) NetworkModule_ProvideRequestInterceptorFactory.provideRequestInterceptor(appComponentImpl.networkModule, appComponentImpl.sharedPrefProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 14:
          return (T) DatabaseModule_ProvideWebResponseCacheFactory.provideWebResponseCache(appComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 15:
          return (T) new WorkerAssistedFactory() {
            @Override
            public DiscountCardDownloadWorker a(Context context, WorkerParameters parameters) {
              return new DiscountCardDownloadWorker(context, parameters, appComponentImpl.elvaTiaRepositoryProvider.get());
            }
          };

          // This mixes provider-backed dependencies with userDao() and discountCardImageDao(),
          // which go back to DatabaseModule on each construction.
          case 16:
          return (T) new ElvaTiaRepositoryImpl(appComponentImpl.discountCardDaoProvider.get(), appComponentImpl.userApiProvider.get(), appComponentImpl.customerDaoProvider.get(), appComponentImpl.userDao(),
              appComponentImpl.deviceInfoProviderProvider.get(), appComponentImpl.fileStorageProvider.get(), appComponentImpl.discountCardImageDao());

          case 17:
          return (T) DatabaseModule_ProvideDiscountCardDaoFactory.provideDiscountCardDao(appComponentImpl.databaseModule, appComponentImpl.mainDBProvider.get());

          case 18:
          return (T) NetworkModule_ProvideUserApiFactory.provideUserApi(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          case 19:
          return (T) DatabaseModule_ProvideCustomerDaoFactory.provideCustomerDao(appComponentImpl.databaseModule, appComponentImpl.mainDBProvider.get());

          case 20:
          return (T) ProviderModule_ProvideDeviceInfoProviderFactory.provideDeviceInfoProvider(appComponentImpl.providerModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 21:
          return (T) new FileStorage(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 22:
          return (T) new WorkerAssistedFactory() {
            @Override
            public DomainCallWorker a(Context context, WorkerParameters parameters) {
              return new DomainCallWorker(context, parameters, appComponentImpl.domainApiProvider.get(),
                  appComponentImpl.sharedPrefProvider.get());
            }
          };

          case 23:
          return (T) NetworkModule_ProvideDomainApiFactory.provideDomainApi(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          case 24:
          return (T) new WorkerAssistedFactory() {
            @Override
            public DownloadTicketWorker a(Context context, WorkerParameters parameters) {
              return new DownloadTicketWorker(context, parameters, appComponentImpl.pritaLiaRepositoryProvider.get());
            }
          };

          // DownloadTicketWorker (24), PastTicketsCleanupWorker (30) and the view models built in
          // cases 5, 8, 11 and 12 all reach this repository through
          // pritaLiaRepositoryProvider.
          case 25:
          return (T) new PritaLiaRepositoryImpl(appComponentImpl.sharedPrefProvider.get(), appComponentImpl.ticketApiProvider.get(), appComponentImpl.ticketStripDaoProvider.get(),
              appComponentImpl.journeyDaoProvider.get(), appComponentImpl.ticketDaoProvider.get(), appComponentImpl.ticketValidationDaoProvider.get(), appComponentImpl.journeyApiProvider.get(),
              appComponentImpl.deviceInfoProviderProvider.get(), appComponentImpl.fileStorageProvider.get(), appComponentImpl.timeProviderProvider.get());

          case 26:
          return (T) DatabaseModule_ProvideTicketStripDaoFactory.provideTicketStripDao(appComponentImpl.databaseModule, appComponentImpl.mainDBProvider.get());

          case 27:
          return (T) DatabaseModule_ProvideJourneyDaoFactory.provideJourneyDao(appComponentImpl.databaseModule, appComponentImpl.mainDBProvider.get());

          case 28:
          return (T) DatabaseModule_ProvideTicketValidationDaoFactory.provideTicketValidationDao(appComponentImpl.databaseModule, appComponentImpl.mainDBProvider.get());

          case 29:
          return (T) NetworkModule_ProvideJourneyApiFactory.provideJourneyApi(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          case 30:
          return (T) new WorkerAssistedFactory() {
            @Override
            public PastTicketsCleanupWorker a(Context context, WorkerParameters parameters) {
              return new PastTicketsCleanupWorker(context, parameters, appComponentImpl.pritaLiaRepositoryProvider.get());
            }
          };

          case 31:
          return (T) new WorkerAssistedFactory() {
            @Override
            public WidgetRefreshWorker a(Context context, WorkerParameters parameters) {
              return new WidgetRefreshWorker(context, parameters, appComponentImpl.ticketInfoCardsRepositoryProvider.get());
            }
          };

          // infocardDao() is the only dependency here without a provider field.
          case 32:
          return (T) new TicketInfoCardsRepositoryImpl(appComponentImpl.journeyDaoProvider.get(), appComponentImpl.ticketDaoProvider.get(), appComponentImpl.journeyApiProvider.get(),
              appComponentImpl.deviceInfoProviderProvider.get(), appComponentImpl.ticketApiProvider.get(), appComponentImpl.timeProviderProvider.get(), appComponentImpl.fileStorageProvider.get(), appComponentImpl.infocardDao());

          // The first get() also builds DatabaseHelper (35) and, through it, the favorite,
          // journey, discount card and customer DAOs, since DatabaseHelper is a constructor
          // argument.
          case 33:
          return (T) new SessionHandler(appComponentImpl.domainApiProvider.get(), appComponentImpl.userApiProvider.get(), appComponentImpl.authApiProvider.get(),
              appComponentImpl.sharedPrefProvider.get(), appComponentImpl.databaseHelperProvider.get(), appComponentImpl.deviceInfoProviderProvider.get(), appComponentImpl.webResponseCacheProvider.get(), appComponentImpl.userDao());

          case 34:
          return (T) NetworkModule_ProvideAuthApiFactory.provideAuthApi(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          // messageDao() and userDao() are requested anew each time DatabaseHelper is constructed.
          // The other DAOs come from provider fields.
          case 35:
          return (T) new DatabaseHelper(appComponentImpl.favoriteDaoProvider.get(), appComponentImpl.journeyDaoProvider.get(), appComponentImpl.discountCardDaoProvider.get(),
              appComponentImpl.customerDaoProvider.get(), appComponentImpl.messageDao(), appComponentImpl.userDao(), appComponentImpl.fileStorageProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 36:
          return (T) DatabaseModule_ProvideFavoriteDaoFactory.provideFavoriteDao(appComponentImpl.databaseModule, appComponentImpl.mainDBProvider.get());

          case 37:
          return (T) new SnackBarManager(appComponentImpl.labelStoreProvider.get());

          // SjSdkManager needs SjStateWatcher (39) and SessionHandler (33), so its first get()
          // also builds SmartJourneyApi (40) and the whole session chain.
          case 38:
          return (T) new SjSdkManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.sharedPrefProvider.get(),
              appComponentImpl.labelStoreProvider.get(), appComponentImpl.sjStateWatcherProvider.get(),
              appComponentImpl.authApiProvider.get(), appComponentImpl.sessionHandlerProvider.get());

          case 39:
          return (T) new SjStateWatcher(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.smartJourneyApiProvider.get(),
              appComponentImpl.labelStoreProvider.get(), appComponentImpl.deviceInfoProviderProvider.get());

          case 40:
          return (T) NetworkModule_ProvideSmartJourneyApiFactory.provideSmartJourneyApi(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          // LabelDownloader reads the same labelStoreProvider and labelParserProvider that cases 0
          // and 1 serve, so it works with the store and parser the rest of the app uses.
          case 41:
          return (T) LabelModule_ProvideLabelDownloaderFactory.provideLabelDownloader(appComponentImpl.labelModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.labelApiProvider.get(), appComponentImpl.labelStoreProvider.get(),
              appComponentImpl.sharedPrefProvider.get(), appComponentImpl.labelParserProvider.get(), appComponentImpl.timeProviderProvider.get());

          case 42:
          return (T) NetworkModule_ProvideLabelApiFactory.provideLabelApi(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          // These AppModule factories take no module instance. AppComponentImpl holds no
          // AppModule, only the value taken from the application module.
          case 43:
          return (T) AppModule_ProvideConnectivityObserverFactory.provideConnectivityObserver(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 44:
          return (T) NetworkModule_ProvideUrlProviderFactory.provideUrlProvider(appComponentImpl.networkModule, appComponentImpl.sharedPrefProvider.get());

          case 45:
          return (T) AppModule_ProvideReviewHelperFactory.provideReviewHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 46:
          return (T) NetworkModule_ProvideDebugApiFactory.provideDebugApi(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          case 47:
          return (T) new FavoritesRepositoryImpl(appComponentImpl.journeyApiProvider.get(), appComponentImpl.favoriteDaoProvider.get(), appComponentImpl.favoritesApiProvider.get());

          case 48:
          return (T) NetworkModule_ProvideFavoritesApiFactory.provideFavoritesApi(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          case 49:
          return (T) NetworkModule_ProvideMessageApiFactory.provideMessageApi(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          // Cases 50 and 51 are the only ones in this switch that pass the application module
          // through h6.b_2.a instead of h6.c_2.a.
          case 50:
          return (T) new LocationTrackerImpl(appComponentImpl.locationClientProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule));

          case 51:
          return (T) AppModule_ProvideLocationClientFactory.provideLocationClient(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule));

          case 52:
          return (T) NetworkModule_ProvideShoppingCartApiFactory.provideShoppingCartApi(appComponentImpl.networkModule, appComponentImpl.retrofitProvider.get());

          // Ids run from 0 to 52. Any other id lands here, so a new binding needs both a case in
          // this switch and a field assigned in initialize() with the same id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained-activity scope. It holds a single lifecycle provider and hands out activity component
   * builders bound to itself and the app component.
   */
  private static final class ActivityRetainedComponentImpl extends ComponentBase {
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    /**
     * Set by its initializer before the constructor body runs, so initialize() can pass it into
     * the switching provider.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent, SavedStateHandleHolder holder) {
      this.appComponent = appComponent;
      initialize(holder);
    }

    private void initialize(final SavedStateHandleHolder holder) {
      this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider<>(appComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder getActivityComponentBuilder() {
      // Returns a new ActivityCBuilder per call. Every activity component it builds shares this
      // retained component.
      return new ActivityCBuilder(appComponent, activityRetainedComponentImpl);
    }

    private static final class ActivityRetainedSwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      ActivityRetainedSwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // This scope has a single binding, id 0. Any other id fails with AssertionError.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * One instance per view-model component built by ViewModelCBuilder. Its 24 provider fields are
   * plain ViewModelSwitchingProvider objects without any wrapper, so every get() constructs a new
   * view model. Keeping one view model per screen is up to whoever holds the result.
   */
  private static final class ViewModelCImpl extends FragmentComponentBase {
    private Provider<at.talrerix.ts.features.web.h_2> webViewModelProvider;

    private Provider<at.talrerix.ts.features.account.D_2> accountViewModelProvider;

    private Provider<at.talrerix.ts.features.klimaticket.g_2> addKlimaticketViewModelProvider;

    private Provider<at.talrerix.ts.features.developerSettings.j_2> androidComponentsViewModelProvider;

    private Provider<a3.l_2> ticketListViewModelProvider;

    private Provider<at.talrerix.ts.features.developerSettings.K_2> developerSettingsViewModelProvider;

    private Provider<at.talrerix.ts.features.deviceTickets.K_2> deviceTicketsViewModelProvider;

    private Provider<at.talrerix.ts.features.widget.discount.config.a_2> discountWidgetConfigViewModelProvider;

    private Provider<at.talrerix.ts.features.elvaTia.v_2> elvaTiaViewModelProvider;

    private Provider<W_2> homeViewModelProvider;

    private Provider<at.talrerix.ts.features.widget.ticket.config.b_2> infocardWidgetConfigViewModelProvider;

    private Provider<at.talrerix.ts.features.login.j_2> loginViewModelProvider;

    private Provider<y_2> mainViewModelProvider;

    private Provider<at.talrerix.ts.features.stripsScreen.q_2> multiticketStripViewModelProvider;

    private Provider<at.talrerix.ts.features.smartJourney.subscription.v_2> mySmartjourneyViewModelProvider;

    private Provider<U2.k_2> newsletterViewModelProvider;

    private Provider<b3.l_2> ticketInfoCardsViewModelProvider;

    private Provider<at.talrerix.ts.features.smartJourney.subscription.O_2> sjAddPaymentMethodViewModelProvider;

    private Provider<at.talrerix.ts.features.smartJourney.archive.f_2> sjArchiveViewModelProvider;

    private Provider<k0_2> sjMyAboViewModelProvider;

    private Provider<at.talrerix.ts.features.smartJourney.ticket.j_2> sjTicketViewModelProvider;

    private Provider<at.talrerix.ts.features.splash.i_2> splashViewModelProvider;

    private Provider<U2.t_2> termsAndConditionsViewModelProvider;

    private Provider<at.talrerix.ts.features.account.S_2> webSettingsViewModelProvider;

    private final ViewModelCImpl viewModelCImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ViewModelCImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle lifecycleHolderParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      initialize(savedStateHandleParam, lifecycleHolderParam);
    }

    /**
     * The id, not the field's position in this class, decides which case in
     * ViewModelSwitchingProvider builds the object. Ids 0 to 23 are each used once.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle lifecycleHolderParam) {
      this.accountViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 0);
      this.addKlimaticketViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 1);
      this.androidComponentsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 2);
      this.ticketListViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 3);
      this.developerSettingsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 4);
      this.deviceTicketsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 5);
      this.discountWidgetConfigViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 6);
      this.elvaTiaViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 7);
      this.homeViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 8);
      this.infocardWidgetConfigViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 9);
      this.loginViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 10);
      this.mainViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 11);
      this.multiticketStripViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 12);
      this.mySmartjourneyViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 13);
      this.newsletterViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 14);
      this.ticketInfoCardsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 15);
      this.sjAddPaymentMethodViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 16);
      this.sjArchiveViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 17);
      this.sjMyAboViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 18);
      this.sjTicketViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 19);
      this.splashViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 20);
      this.termsAndConditionsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 21);
      this.webSettingsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 22);
      this.webViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 23);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // There are 24 entries, one per provider field above, keyed by the class-name strings in
      // this class's LazyClassKeyProvider, and the 24 passed to k6.d_2.b matches that count.
      // ActivityCImpl.classKeys() lists the same 24 keys. A view model added here needs an entry
      // there, a new id in initialize() and a matching case in ViewModelSwitchingProvider.
      return LazyClassKeyMap.of(MapBuilder.newMapBuilder(24).c(LazyClassKeyProvider.accountViewModel, accountViewModelProvider).c(LazyClassKeyProvider.addKlimaticketViewModel, addKlimaticketViewModelProvider)
          .c(LazyClassKeyProvider.androidComponentsViewModel, androidComponentsViewModelProvider).c(LazyClassKeyProvider.ticketListViewModel, ticketListViewModelProvider)
          .c(LazyClassKeyProvider.developerSettingsViewModel, developerSettingsViewModelProvider).c(LazyClassKeyProvider.deviceTicketsViewModel, deviceTicketsViewModelProvider)
          .c(LazyClassKeyProvider.discountWidgetConfigViewModel, discountWidgetConfigViewModelProvider).c(LazyClassKeyProvider.elvaTiaViewModel, elvaTiaViewModelProvider)
          .c(LazyClassKeyProvider.homeViewModel, homeViewModelProvider).c(LazyClassKeyProvider.infocardWidgetConfigViewModel, infocardWidgetConfigViewModelProvider)
          .c(LazyClassKeyProvider.loginViewModel, loginViewModelProvider).c(LazyClassKeyProvider.mainViewModel, mainViewModelProvider)
          .c(LazyClassKeyProvider.multiticketStripViewModel, multiticketStripViewModelProvider).c(LazyClassKeyProvider.mySmartjourneyViewModel, mySmartjourneyViewModelProvider)
          .c(LazyClassKeyProvider.newsletterViewModel, newsletterViewModelProvider).c(LazyClassKeyProvider.ticketInfoCardsViewModel, ticketInfoCardsViewModelProvider)
          .c(LazyClassKeyProvider.sjAddPaymentMethodViewModel, sjAddPaymentMethodViewModelProvider).c(LazyClassKeyProvider.sjArchiveViewModel, sjArchiveViewModelProvider)
          .c(LazyClassKeyProvider.sjMyAboViewModel, sjMyAboViewModelProvider).c(LazyClassKeyProvider.sjTicketViewModel, sjTicketViewModelProvider)
          .c(LazyClassKeyProvider.splashViewModel, splashViewModelProvider).c(LazyClassKeyProvider.termsAndConditionsViewModel, termsAndConditionsViewModelProvider)
          .c(LazyClassKeyProvider.webSettingsViewModel, webSettingsViewModelProvider).c(LazyClassKeyProvider.webViewModel, webViewModelProvider).a());
    }

    /**
     * This component supplies no assisted view-model factories, so the map is always empty and
     * immutable.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }

    private static final class ViewModelSwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      ViewModelSwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, ViewModelCImpl viewModelCImpl,
          int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Cases 3, 5, 7, 8, 12 and 15 call DispatcherModule's factory on every construction rather
        // than reading a provider field. Cases 8 and 23 also receive a new MessageRepository from
        // appComponent.messageRepository() each time. Any id outside 0 to 23 ends in the
        // AssertionError below.
        switch (id) {
          case 0:
          return (T) new at.talrerix.ts.features.account.D_2(appComponent.userApiProvider.get(), appComponent.sharedPrefProvider.get(),
              appComponent.sessionHandlerProvider.get(), appComponent.elvaTiaRepositoryProvider.get(),
              appComponent.sjSdkManagerProvider.get(), appComponent.workScheduler());

          case 1:
          return (T) new at.talrerix.ts.features.klimaticket.g_2(appComponent.sharedPrefProvider.get(), appComponent.elvaTiaRepositoryProvider.get());

          case 2:
          // This view model takes no dependencies.
          return (T) new at.talrerix.ts.features.developerSettings.j_2();

          case 3:
          return (T) new a3.l_2(appComponent.ticketInfoCardsRepositoryProvider.get(), DispatcherModule_ProvideDispatcherFactory.provideDispatcher(appComponent.dispatcherModule));

          case 4:
          return (T) new at.talrerix.ts.features.developerSettings.K_2(appComponent.debugApiProvider.get(),
              appComponent.databaseHelperProvider.get(), appComponent.sharedPrefProvider.get(), appComponent.webResponseCacheProvider.get());

          case 5:
          return (T) new at.talrerix.ts.features.deviceTickets.K_2(appComponent.pritaLiaRepositoryProvider.get(), DispatcherModule_ProvideDispatcherFactory.provideDispatcher(appComponent.dispatcherModule),
              appComponent.timeProviderProvider.get(), appComponent.workScheduler());

          case 6:
          return (T) new at.talrerix.ts.features.widget.discount.config.a_2(appComponent.elvaTiaRepositoryProvider.get());

          case 7:
          return (T) new at.talrerix.ts.features.elvaTia.v_2(appComponent.elvaTiaRepositoryProvider.get(), DispatcherModule_ProvideDispatcherFactory.provideDispatcher(appComponent.dispatcherModule));

          case 8:
          return (T) new W_2(appComponent.ticketInfoCardsRepositoryProvider.get(), appComponent.favoritesRepositoryProvider.get(), appComponent.domainApiProvider.get(), appComponent.messageRepository(),
              appComponent.locationTrackerProvider.get(), DispatcherModule_ProvideDispatcherFactory.provideDispatcher(appComponent.dispatcherModule), appComponent.pritaLiaRepositoryProvider.get(), appComponent.workScheduler());

          case 9:
          return (T) new at.talrerix.ts.features.widget.ticket.config.b_2(appComponent.ticketInfoCardsRepositoryProvider.get());

          case 10:
          return (T) new at.talrerix.ts.features.login.j_2(appComponent.sessionHandlerProvider.get(), appComponent.workScheduler());

          case 11:
          return (T) new y_2(appComponent.sessionHandlerProvider.get(), appComponent.shoppingCartApiProvider.get(), appComponent.smartJourneyApiProvider.get(),
              appComponent.userApiProvider.get(), appComponent.sharedPrefProvider.get(),
              appComponent.sjSdkManagerProvider.get(), appComponent.pritaLiaRepositoryProvider.get(),
              appComponent.ticketInfoCardsRepositoryProvider.get());

          case 12:
          return (T) new at.talrerix.ts.features.stripsScreen.q_2(appComponent.pritaLiaRepositoryProvider.get(), appComponent.ticketInfoCardsRepositoryProvider.get(),
              appComponent.timeProviderProvider.get(), DispatcherModule_ProvideDispatcherFactory.provideDispatcher(appComponent.dispatcherModule));

          case 13:
          return (T) new at.talrerix.ts.features.smartJourney.subscription.v_2(appComponent.userApiProvider.get(),
              appComponent.sharedPrefProvider.get());

          case 14:
          return (T) new U2.k_2(appComponent.userApiProvider.get());

          case 15:
          return (T) new b3.l_2(appComponent.ticketInfoCardsRepositoryProvider.get(), DispatcherModule_ProvideDispatcherFactory.provideDispatcher(appComponent.dispatcherModule));

          case 16:
          return (T) new at.talrerix.ts.features.smartJourney.subscription.O_2(appComponent.smartJourneyApiProvider.get(),
              appComponent.userApiProvider.get(), appComponent.sharedPrefProvider.get());

          case 17:
          return (T) new at.talrerix.ts.features.smartJourney.archive.f_2(appComponent.smartJourneyApiProvider.get());

          case 18:
          return (T) new k0_2(appComponent.smartJourneyApiProvider.get(), appComponent.userApiProvider.get(), appComponent.sharedPrefProvider.get());

          case 19:
          return (T) new at.talrerix.ts.features.smartJourney.ticket.j_2(appComponent.sjStateWatcherProvider.get(),
              appComponent.smartJourneyApiProvider.get(), appComponent.deviceInfoProviderProvider.get(), appComponent.sharedPrefProvider.get());

          case 20:
          return (T) new at.talrerix.ts.features.splash.i_2(appComponent.sessionHandlerProvider.get(), appComponent.domainApiProvider.get(),
              appComponent.databaseHelperProvider.get(), appComponent.sharedPrefProvider.get(), appComponent.workScheduler(), appComponent.labelDownloaderProvider.get(), appComponent.webResponseCacheProvider.get());

          case 21:
          return (T) new U2.t_2(appComponent.userApiProvider.get(), appComponent.sessionHandlerProvider.get(),
              appComponent.sjSdkManagerProvider.get());

          case 22:
          return (T) new at.talrerix.ts.features.account.S_2(appComponent.sessionHandlerProvider.get(), appComponent.sharedPrefProvider.get(),
              appComponent.databaseHelperProvider.get(), appComponent.webResponseCacheProvider.get(), appComponent.workScheduler());

          case 23:
          return (T) new at.talrerix.ts.features.web.h_2(appComponent.ticketInfoCardsRepositoryProvider.get(), appComponent.messageRepository(), appComponent.workScheduler());

          default: throw new AssertionError(id);
        }
      }
    }

    // Class names of the view models, used as lazy map keys
    private static final class LazyClassKeyProvider {
      /**
       * These strings must stay identical to the ones in ActivityCImpl.LazyClassKeyProvider, which
       * holds the same 24 names in a different order. Both maps are keyed by them, so a key
       * changed in only one copy leaves the two maps with different key sets.
       */
      static String infocardWidgetConfigViewModel = "at.talrerix.ts.features.widget.ticket.config.b";
      static String mySmartjourneyViewModel = "at.talrerix.ts.features.smartJourney.subscription.v";
      static String multiticketStripViewModel = "at.talrerix.ts.features.stripsScreen.q";
      static String sjTicketViewModel = "at.talrerix.ts.features.smartJourney.ticket.j";
      static String loginViewModel = "at.talrerix.ts.features.login.j";
      static String addKlimaticketViewModel = "at.talrerix.ts.features.klimaticket.g";
      static String sjAddPaymentMethodViewModel = "at.talrerix.ts.features.smartJourney.subscription.O";
      static String deviceTicketsViewModel = "at.talrerix.ts.features.deviceTickets.K";
      static String ticketInfoCardsViewModel = "b3.l";
      static String discountWidgetConfigViewModel = "at.talrerix.ts.features.widget.discount.config.a";
      static String elvaTiaViewModel = "at.talrerix.ts.features.elvaTia.v";
      static String termsAndConditionsViewModel = "U2.t";
      static String sjMyAboViewModel = "at.talrerix.ts.features.smartJourney.subscription.k0";
      static String androidComponentsViewModel = "at.talrerix.ts.features.developerSettings.j";
      static String sjArchiveViewModel = "at.talrerix.ts.features.smartJourney.archive.f";
      static String ticketListViewModel = "a3.l";
      static String homeViewModel = "at.talrerix.ts.features.home.W";
      static String splashViewModel = "at.talrerix.ts.features.splash.i";
      static String accountViewModel = "at.talrerix.ts.features.account.D";
      static String webViewModel = "at.talrerix.ts.features.web.h";
      static String developerSettingsViewModel = "at.talrerix.ts.features.developerSettings.K";
      static String newsletterViewModel = "U2.k";
      static String mainViewModel = "at.talrerix.ts.y";
      static String webSettingsViewModel = "at.talrerix.ts.features.account.S";
    }
  }

  private static final class ActivityCImpl extends AppBaseComponent {
    private final ActivityCImpl activityCImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ActivityCImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Builds a new SettingsHelper on each call around the app-level SharedPref. Only MainActivity
     * uses it.
     */
    private SettingsHelper provideHelpers() {
      return new SettingsHelper(appComponent.sharedPrefProvider.get());
    }

    /**
     * Builds a new Navigator on every call. MainActivity and each fragment that asks for one
     * (AccountFragment, HomeFragment, LoginFragment, SjFragment, DeveloperSettingsFragment and
     * others) therefore receive separate instances. All of them are built from the same
     * LabelStore, SharedPref and SnackBarManager providers.
     */
    private Navigator provideNavigator() {
      return new Navigator(appComponent.labelStoreProvider.get(), appComponent.sharedPrefProvider.get(), appComponent.snackBarManagerProvider.get());
    }

    /**
     * The member names do not line up across the two widget config activities. Here
     * injectSecondDependency receives the LabelStore and injectFirstDependency the
     * ElvaTiaRepository. InfocardWidgetConfigMembersInjector below pairs them the other way
     * round. Go by the argument types when changing either method.
     */
    private DiscountWidgetConfigActivity injectDiscountWidgetConfigActivity(
        DiscountWidgetConfigActivity instance) {
      DiscountWidgetConfigActivity_MembersInjector.injectSecondDependency(instance, appComponent.labelStoreProvider.get());
      DiscountWidgetConfigActivity_MembersInjector.injectFirstDependency(instance, appComponent.elvaTiaRepositoryProvider.get());
      return instance;
    }

    private InfocardWidgetConfigActivity injectInfocardWidgetConfigActivity(
        InfocardWidgetConfigActivity instance) {
      InfocardWidgetConfigMembersInjector.injectSecondDependency(instance, appComponent.ticketInfoCardsRepositoryProvider.get());
      InfocardWidgetConfigMembersInjector.injectFirstDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    /**
     * MainActivity gets a Navigator and a SettingsHelper built for this injection. Its other six
     * members come from app-level providers.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      MainActivity_MembersInjector.injectNavigator(instance, provideNavigator());
      MainActivity_MembersInjector.injectSnackBarManager(instance, appComponent.snackBarManagerProvider.get());
      MainActivity_MembersInjector.injectSharedPref(instance, appComponent.sharedPrefProvider.get());
      MainActivity_MembersInjector.injectSjSdkManager(instance, appComponent.sjSdkManagerProvider.get());
      MainActivity_MembersInjector.injectLabelDownloader(instance, appComponent.labelDownloaderProvider.get());
      MainActivity_MembersInjector.injectConnectivityObserver(instance, appComponent.connectivityObserverProvider.get());
      MainActivity_MembersInjector.injectSettingsHelper(instance, provideHelpers());
      return instance;
    }

    private OnboardingActivity injectOnboardingActivity2(OnboardingActivity instance) {
      OnboardingActivityMembersInjector.injectInjectedDependencyTwo(instance, appComponent.labelStoreProvider.get());
      OnboardingActivityMembersInjector.injectInjectedDependencyOne(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    private WebViewDebugActivity injectWebViewDebugActivity(WebViewDebugActivity instance) {
      WebViewDebugActivityMembersInjector.injectDependency1(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    /**
     * Pairs the activity's 24 class keys with a new ViewModelCBuilder through f6.b_2.a.
     * classKeys() is rebuilt on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(classKeys(), new ViewModelCBuilder(appComponent, activityRetainedComponent));
    }

    @Override
    public void inject(WebViewDebugActivity webViewDebugActivity) {
      injectWebViewDebugActivity(webViewDebugActivity);
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity2(onboardingActivity);
    }

    @Override
    public ViewComponentBuilder getViewComponentBuilder() {
      return new ViewCBuilder(appComponent, activityRetainedComponent, activityCImpl);
    }

    /**
     * SplashActivity receives no members from this component.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(InfocardWidgetConfigActivity infocardWidgetConfigActivity) {
      injectInfocardWidgetConfigActivity(infocardWidgetConfigActivity);
    }

    @Override
    public void inject(DiscountWidgetConfigActivity discountWidgetConfigActivity) {
      injectDiscountWidgetConfigActivity(discountWidgetConfigActivity);
    }

    @Override
    public FragmentComponentBuilder getFragmentComponentBuilder() {
      return new FragmentCBuilder(appComponent, activityRetainedComponent, activityCImpl);
    }

    /**
     * Each value comes from the matching *ViewModelKeyModule.provide(). The keys are the same 24
     * strings that ViewModelCImpl.getHiltViewModelMap() uses, and the 24 passed to k6.d_2.b
     * matches the entry count.
     */
    public Map<Class<?>, Boolean> classKeys() {
      return LazyClassKeyMap.of(MapBuilder.newMapBuilder(24).c(LazyClassKeyProvider.accountViewModel, AccountViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.addKlimaticketViewModel, AddKlimaticketViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.androidComponentsViewModel, AndroidComponentsViewModelKeyModule.provide()).c(LazyClassKeyProvider.ticketListViewModel, TicketListViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.developerSettingsViewModel, DeveloperSettingsViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.deviceTicketsViewModel, DeviceTicketsViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.discountWidgetConfigViewModel, DiscountWidgetConfigViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.elvaTiaViewModel, ElvaTiaViewModelKeyModule.provide()).c(LazyClassKeyProvider.homeViewModel, HomeViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.infocardWidgetConfigViewModel, InfocardWidgetConfigViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.loginViewModel, LoginViewModelKeyModule.provide()).c(LazyClassKeyProvider.mainViewModel, MainViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.multiticketStripViewModel, MultiticketStripViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.mySmartjourneyViewModel, MySmartjourneyViewModelKeyModule.provide()).c(LazyClassKeyProvider.newsletterViewModel, NewsletterViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.ticketInfoCardsViewModel, TicketInfoCardsViewModelKeyModule.provide()).c(LazyClassKeyProvider.sjAddPaymentMethodViewModel, SjAddPaymentMethodViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.sjArchiveViewModel, SjArchiveViewModelKeyModule.provide()).c(LazyClassKeyProvider.sjMyAboViewModel, SjMyAboViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.sjTicketViewModel, SjTicketViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.splashViewModel, SplashViewModelKeyModule.provide()).c(LazyClassKeyProvider.termsAndConditionsViewModel, TermsAndConditionsViewModelKeyModule.provide())
          .c(LazyClassKeyProvider.webSettingsViewModel, WebSettingsViewModelKeyModule.provide()).c(LazyClassKeyProvider.webViewModel, WebViewModelKeyModule.provide()).a());
    }

    // Class names of the view models, used as lazy map keys
    private static final class LazyClassKeyProvider {
      static String accountViewModel = "at.talrerix.ts.features.account.D";
      static String newsletterViewModel = "U2.k";
      static String sjMyAboViewModel = "at.talrerix.ts.features.smartJourney.subscription.k0";
      static String webViewModel = "at.talrerix.ts.features.web.h";
      static String homeViewModel = "at.talrerix.ts.features.home.W";
      static String mySmartjourneyViewModel = "at.talrerix.ts.features.smartJourney.subscription.v";
      static String termsAndConditionsViewModel = "U2.t";
      static String sjArchiveViewModel = "at.talrerix.ts.features.smartJourney.archive.f";
      static String androidComponentsViewModel = "at.talrerix.ts.features.developerSettings.j";
      static String loginViewModel = "at.talrerix.ts.features.login.j";
      static String mainViewModel = "at.talrerix.ts.y";
      static String discountWidgetConfigViewModel = "at.talrerix.ts.features.widget.discount.config.a";
      static String splashViewModel = "at.talrerix.ts.features.splash.i";
      static String addKlimaticketViewModel = "at.talrerix.ts.features.klimaticket.g";
      static String ticketInfoCardsViewModel = "b3.l";
      static String infocardWidgetConfigViewModel = "at.talrerix.ts.features.widget.ticket.config.b";
      static String webSettingsViewModel = "at.talrerix.ts.features.account.S";
      static String deviceTicketsViewModel = "at.talrerix.ts.features.deviceTickets.K";
      static String sjAddPaymentMethodViewModel = "at.talrerix.ts.features.smartJourney.subscription.O";
      static String ticketListViewModel = "a3.l";
      static String elvaTiaViewModel = "at.talrerix.ts.features.elvaTia.v";
      static String sjTicketViewModel = "at.talrerix.ts.features.smartJourney.ticket.j";
      static String developerSettingsViewModel = "at.talrerix.ts.features.developerSettings.K";
      static String multiticketStripViewModel = "at.talrerix.ts.features.stripsScreen.q";
    }
  }

  /**
   * Per-view scope. Every custom view takes its members from app-level providers. Nothing here is
   * scoped to the view.
   */
  private static final class ViewCImpl extends ViewComponent {
    private final ViewCImpl viewCImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private ViewCImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent,
        View viewParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * injectDependency receives the LabelStore, injectHolder the SharedPref and injectPresenter
     * the DeviceInfoProvider.
     */
    private Footer injectFooter(Footer instance) {
      FooterMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      FooterMembersInjector.injectHolder(instance, appComponent.sharedPrefProvider.get());
      FooterMembersInjector.injectPresenter(instance, appComponent.deviceInfoProviderProvider.get());
      return instance;
    }

    private GeneralInfoView injectGeneralInfoView(GeneralInfoView instance) {
      GeneralInfoViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private InfoCardHimView injectInfoCardHimView(InfoCardHimView instance) {
      InfoCardHimViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private InfoCardPlatformView injectInfoCardPlatformView(InfoCardPlatformView instance) {
      InfoCardPlatformViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private InfoCardTimeView injectInfoCardTimeView(InfoCardTimeView instance) {
      InfoCardTimeViewMembersInjector.injectService(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private InfoCardTitleView injectInfoCardTitleView(InfoCardTitleView instance) {
      InfoCardTitleViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private InfoCardTorreNorView injectInfoCardTorreNorView(
        InfoCardTorreNorView instance) {
      InfoCardTorreNorViewMembersInjector.injectHolder(instance, appComponent.sharedPrefProvider.get());
      InfoCardTorreNorViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      InfoCardTorreNorViewMembersInjector.injectService(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private InfocardLockedIndicator injectInfocardLockedIndicator(InfocardLockedIndicator instance) {
      InfocardLockedIndicatorMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private InfocardWarningIndicator injectInfocardWarningIndicator(
        InfocardWarningIndicator instance) {
      InfocardWarningIndicatorMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private MultiticketStripListView injectMultiticketStripListView(
        MultiticketStripListView instance) {
      MultiticketStripListViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private MultiTicketStripView injectMultiTicketStripView(MultiTicketStripView instance) {
      MultiticketStripItemMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private SightValidationView injectSightValidationView(SightValidationView instance) {
      SightValidationViewMembersInjector.injectService(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private SjNotificationBar injectSjNotificationBar(SjNotificationBar instance) {
      SjNotificationBarMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private TravellersView injectTravellersView(TravellersView instance) {
      TravellersViewMembersInjector.injectHolder(instance, appComponent.sharedPrefProvider.get());
      TravellersViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private TsButton injectTsButton(TsButton instance) {
      TsButtonMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private TsCalendarPageView injectTsCalendarPageView(TsCalendarPageView instance) {
      TsCalendarPageViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      TsCalendarPageViewMembersInjector.injectService(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private TsCheckBox injectTsCheckBox(TsCheckBox instance) {
      TsCheckBoxMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private TsImageButton injectTsImageButton(TsImageButton instance) {
      TsImageButtonMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private TsImageView injectTsImageView(TsImageView instance) {
      TsImageViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    /**
     * injectSliderModel receives the LabelStore.
     */
    private TsSlider injectTsSlider(TsSlider instance) {
      TsSlider_MembersInjector.injectSliderModel(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private TsTextInputLayout injectTsTextInputLayout(TsTextInputLayout instance) {
      TsTextInputLayoutMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private TsTextView injectTsTextView(TsTextView instance) {
      TsTextViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private TsToolbar injectTsToolbar(TsToolbar instance) {
      TsToolbarMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private TsWebView injectTsWebViewMembers(TsWebView instance) {
      TsWebView_MembersInjector.injectSharedPref(instance, appComponent.sharedPrefProvider.get());
      TsWebView_MembersInjector.injectWebResponseCache(instance, appComponent.webResponseCacheProvider.get());
      TsWebView_MembersInjector.injectDeviceInfoProvider(instance, appComponent.deviceInfoProviderProvider.get());
      return instance;
    }

    /**
     * injectViewModel receives the TimeProvider, and injectSharedPref receives the SharedPref.
     */
    private VehiclesView injectVehiclesView2(VehiclesView instance) {
      VehiclesView_MembersInjector.injectSharedPref(instance, appComponent.sharedPrefProvider.get());
      VehiclesView_MembersInjector.injectViewModel(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private ConnectionView injectConnectionView(ConnectionView instance) {
      ConnectionViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(TravellersView travellersView) {
      injectTravellersView(travellersView);
    }

    @Override
    public void inject(TsImageView tsImageView) {
      injectTsImageView(tsImageView);
    }

    @Override
    public void inject(TsTextView tsTextView) {
      injectTsTextView(tsTextView);
    }

    @Override
    public void inject(InfocardLockedIndicator infocardLockedIndicator) {
      injectInfocardLockedIndicator(infocardLockedIndicator);
    }

    @Override
    public void inject(SjNotificationBar sjNotificationBar) {
      injectSjNotificationBar(sjNotificationBar);
    }

    @Override
    public void inject(InfoCardTitleView infoCardTitleView) {
      injectInfoCardTitleView(infoCardTitleView);
    }

    @Override
    public void inject(VehiclesView vehiclesView) {
      injectVehiclesView2(vehiclesView);
    }

    @Override
    public void inject(SightValidationView sightValidationView) {
      injectSightValidationView(sightValidationView);
    }

    @Override
    public void inject(TsCheckBox tsCheckBox) {
      injectTsCheckBox(tsCheckBox);
    }

    @Override
    public void inject(GeneralInfoView generalInfoView) {
      injectGeneralInfoView(generalInfoView);
    }

    @Override
    public void inject(TsTextInputLayout tsTextInputLayout) {
      injectTsTextInputLayout(tsTextInputLayout);
    }

    @Override
    public void inject(InfoCardPlatformView infoCardPlatformView) {
      injectInfoCardPlatformView(infoCardPlatformView);
    }

    @Override
    public void inject(InfoCardTorreNorView infoCardTorreNorView) {
      injectInfoCardTorreNorView(infoCardTorreNorView);
    }

    @Override
    public void inject(TsSlider tsSlider) {
      injectTsSlider(tsSlider);
    }

    @Override
    public void inject(InfoCardTimeView infoCardTimeView) {
      injectInfoCardTimeView(infoCardTimeView);
    }

    @Override
    public void inject(TsImageButton tsImageButton) {
      injectTsImageButton(tsImageButton);
    }

    @Override
    public void inject(ConnectionView connectionView) {
      injectConnectionView(connectionView);
    }

    @Override
    public void inject(TsToolbar tsToolbar) {
      injectTsToolbar(tsToolbar);
    }

    @Override
    public void inject(InfoCardHimView infoCardHimView) {
      injectInfoCardHimView(infoCardHimView);
    }

    @Override
    public void inject(InfocardWarningIndicator infocardWarningIndicator) {
      injectInfocardWarningIndicator(infocardWarningIndicator);
    }

    @Override
    public void inject(MultiticketStripListView multiticketStripListView) {
      injectMultiticketStripListView(multiticketStripListView);
    }

    @Override
    public void inject(TsButton tsButton) {
      injectTsButton(tsButton);
    }

    @Override
    public void inject(TsCalendarPageView tsCalendarPageView) {
      injectTsCalendarPageView(tsCalendarPageView);
    }

    @Override
    public void inject(Footer footer) {
      injectFooter(footer);
    }

    @Override
    public void inject(MultiTicketStripView multiTicketStripView) {
      injectMultiTicketStripView(multiTicketStripView);
    }

    @Override
    public void injectTsWebView(TsWebView tsWebView) {
      injectTsWebViewMembers(tsWebView);
    }

    /**
     * UrlCheckWebView receives no members here, unlike TsWebView above.
     */
    @Override
    public void injectUrlCheckWebView(UrlCheckWebView urlCheckWebView) {
    }
  }

  /**
   * Per-fragment scope. Fragment members come from app-level providers, plus
   * activityComponent.provideNavigator(), which builds a new Navigator for each injection.
   */
  private static final class FragmentCImpl extends FeatureComponent {
    private final FragmentCImpl fragmentCImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private FragmentCImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent,
        Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * injectFactory receives the LabelStore and injectOptions the SharedPref.
     */
    private SjTicketFragment injectSjTicketFragment(SjTicketFragment instance) {
      SjTicketFragment_MembersInjector.injectFactory(instance, appComponent.labelStoreProvider.get());
      SjTicketFragment_MembersInjector.injectOptions(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    /**
     * injectOptions receives the ConnectivityObserver and injectFactory the LabelStore.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      SplashFragment_MembersInjector.injectOptions(instance, appComponent.connectivityObserverProvider.get());
      SplashFragment_MembersInjector.injectFactory(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    /**
     * injectNavigator receives the LabelStore, injectFactory the SharedPref and injectOptions the
     * DeviceInfoProvider.
     */
    private SupportModalBottomSheet injectSupportModalBottomSheet(SupportModalBottomSheet instance) {
      SupportModalBottomSheet_MembersInjector.injectNavigator(instance, appComponent.labelStoreProvider.get());
      SupportModalBottomSheet_MembersInjector.injectFactory(instance, appComponent.sharedPrefProvider.get());
      SupportModalBottomSheet_MembersInjector.injectOptions(instance, appComponent.deviceInfoProviderProvider.get());
      return instance;
    }

    private TermsAndConditionsDialog injectTermsAndConditionsDialog(
        TermsAndConditionsDialog instance) {
      TermsAndConditionsDialog_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      TermsAndConditionsDialog_MembersInjector.injectSnackBarManager(instance, appComponent.snackBarManagerProvider.get());
      return instance;
    }

    private TicketGalleryFragment injectFragmentE(TicketGalleryFragment instance) {
      TicketGalleryFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      TicketGalleryFragment_MembersInjector.injectTimeProvider(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private TicketSettingsFragment injectTicketSettingsFragment(TicketSettingsFragment instance) {
      TicketSettingsFragmentMembersInjector.injectDependency1(instance, appComponent.labelStoreProvider.get());
      TicketSettingsFragmentMembersInjector.injectDependency2(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    private WebFragment injectWebFragment(WebFragment instance) {
      WebFragmentMembersInjector.injectFirstDependency(instance, appComponent.labelStoreProvider.get());
      WebFragmentMembersInjector.injectSecondDependency(instance, appComponent.snackBarManagerProvider.get());
      return instance;
    }

    private WebSettingsFragment injectWebSettingsFragment(WebSettingsFragment instance) {
      WebSettingsFragmentMembersInjector.injectDependency2(instance, appComponent.snackBarManagerProvider.get());
      WebSettingsFragmentMembersInjector.injectDependency1(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragmentMembersInjector.injectDependency4(instance, appComponent.snackBarManagerProvider.get());
      AccountFragmentMembersInjector.injectDependency1(instance, activityComponent.provideNavigator());
      AccountFragmentMembersInjector.injectDependency2(instance, appComponent.labelStoreProvider.get());
      AccountFragmentMembersInjector.injectDependency3(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    /**
     * The only member, passed through injectRepository, is the Navigator from the activity
     * component.
     */
    private AddKlimaticketFragment injectAddKlimaticketFragment(AddKlimaticketFragment instance) {
      AddKlimaticketFragmentMembersInjector.injectRepository(instance, activityComponent.provideNavigator());
      return instance;
    }

    private AndroidComponentsFragment injectAndroidComponentsFragment(
        AndroidComponentsFragment instance) {
      AndroidComponentsFragmentMembersInjector.injectDependency3(instance, appComponent.sharedPrefProvider.get());
      AndroidComponentsFragmentMembersInjector.injectDependency1(instance, appComponent.labelStoreProvider.get());
      AndroidComponentsFragmentMembersInjector.injectDependency2(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private TicketListFragment injectTicketListFragment2(TicketListFragment instance) {
      TicketListFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      TicketListFragment_MembersInjector.injectTimeProvider(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private DeveloperSettingsFragment injectDeveloperSettingsFragment(
        DeveloperSettingsFragment instance) {
      DeveloperSettingsFragmentMembersInjector.injectDependency3(instance, appComponent.sharedPrefProvider.get());
      DeveloperSettingsFragmentMembersInjector.injectDependency2(instance, activityComponent.provideNavigator());
      DeveloperSettingsFragmentMembersInjector.injectDependency4(instance, appComponent.sessionHandlerProvider.get());
      DeveloperSettingsFragmentMembersInjector.injectDependency5(instance, appComponent.sjSdkManagerProvider.get());
      DeveloperSettingsFragmentMembersInjector.injectDependency1(instance, appComponent.timeProviderProvider.get());
      DeveloperSettingsFragmentMembersInjector.injectDependency6(instance, appComponent.workScheduler());
      return instance;
    }

    /**
     * PritaLiaFragment goes through DeviceTicketsSheet_MembersInjector. injectService gets the
     * LabelStore, injectFactory the Navigator and injectRepository the TimeProvider.
     */
    private PritaLiaFragment injectPritaLiaFragment(PritaLiaFragment instance) {
      DeviceTicketsSheet_MembersInjector.injectService(instance, appComponent.labelStoreProvider.get());
      DeviceTicketsSheet_MembersInjector.injectFactory(instance, activityComponent.provideNavigator());
      DeviceTicketsSheet_MembersInjector.injectRepository(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private DeviceTicketsFragment injectDeviceTicketsFragment(DeviceTicketsFragment instance) {
      DeviceTicketsFragment_MembersInjector.injectFactory(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private ElvaTiaFragment injectElvaTiaFragment(ElvaTiaFragment instance) {
      ElvaTiaFragment_MembersInjector.injectFactory(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private FeatureTogglesFragment injectFeatureTogglesFragment(FeatureTogglesFragment instance) {
      FeatureTogglesFragmentMembersInjector.injectDependency1(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    private GeneralInfoDetailFragment injectGeneralInfoDetailFragment(
        GeneralInfoDetailFragment instance) {
      GeneralInfoDetailFragmentMembersInjector.injectFactory(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private HimDetailBottomSheet injectHimDetailBottomSheet(HimDetailBottomSheet instance) {
      HimDetailBottomSheetMembersInjector.injectFactory(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    /**
     * The injector names do not match what they receive. injectRepository gets the Navigator,
     * injectDataSource the UrlProvider, injectHelper the TimeProvider, injectNavigator the
     * ConnectivityObserver and injectSettings the ReviewHelper.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragmentMembersInjector.injectFactory(instance, appComponent.labelStoreProvider.get());
      HomeFragmentMembersInjector.injectRepository(instance, activityComponent.provideNavigator());
      HomeFragmentMembersInjector.injectDataSource(instance, appComponent.urlProviderProvider.get());
      HomeFragmentMembersInjector.injectHelper(instance, appComponent.timeProviderProvider.get());
      HomeFragmentMembersInjector.injectNavigator(instance, appComponent.connectivityObserverProvider.get());
      HomeFragmentMembersInjector.injectSettings(instance, appComponent.reviewHelperProvider.get());
      return instance;
    }

    private LanguageSelectionFragment injectLanguageSelectionFragment(
        LanguageSelectionFragment instance) {
      LanguageSelectionFragmentMembersInjector.injectDependency2(instance, appComponent.sharedPrefProvider.get());
      LanguageSelectionFragmentMembersInjector.injectDependency1(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private LibrariesFragment injectLibrariesFragment(LibrariesFragment instance) {
      LibrariesFragmentMembersInjector.injectFactory(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragmentMembersInjector.injectInjectedDependencyOne(instance, appComponent.sharedPrefProvider.get());
      LoginFragmentMembersInjector.injectLoginDependencyTwo(instance, appComponent.snackBarManagerProvider.get());
      LoginFragmentMembersInjector.injectLoginDependencyOne(instance, activityComponent.provideNavigator());
      return instance;
    }

    /**
     * injectOptions receives the LabelStore, injectNavigator the TimeProvider and injectFactory
     * the Navigator.
     */
    private MultiticketStripScreenFragment injectMultiticketStripScreenFragment(
        MultiticketStripScreenFragment instance) {
      MultiticketStripScreenFragment_MembersInjector.injectOptions(instance, appComponent.labelStoreProvider.get());
      MultiticketStripScreenFragment_MembersInjector.injectNavigator(instance, appComponent.timeProviderProvider.get());
      MultiticketStripScreenFragment_MembersInjector.injectFactory(instance, activityComponent.provideNavigator());
      return instance;
    }

    private MySmartjourneyFragment injectMySmartjourneyFragment(MySmartjourneyFragment instance) {
      MySmartjourneyFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      MySmartjourneyFragment_MembersInjector.injectSharedPref(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    private MyTicketFragment injectMyTicketFragment(MyTicketFragment instance) {
      MyTicketFragmentMembersInjector.injectInjectedDependencyTwo(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private ElvaTiaSheet injectElvaTiaSheet(ElvaTiaSheet instance) {
      ElvaTiaSheet_MembersInjector.injectFactory(instance, appComponent.labelStoreProvider.get());
      ElvaTiaSheet_MembersInjector.injectService(instance, activityComponent.provideNavigator());
      return instance;
    }

    private NewsletterDialog injectNewsletterDialog(NewsletterDialog instance) {
      NewsletterDialog_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private TicketInfoCardsFragment injectFragmentB3(TicketInfoCardsFragment instance) {
      TicketInfoCardsFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      TicketInfoCardsFragment_MembersInjector.injectTimeProvider(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private ShoppingCartFragment injectShoppingCartFragment(ShoppingCartFragment instance) {
      ShoppingCartFragmentMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private SjAccountActivationFragment injectSjAccountActivationFragment(
        SjAccountActivationFragment instance) {
      SjAccountActivationFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      SjAccountActivationFragment_MembersInjector.injectSharedPref(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    private SjAddPaymentMethodFragment injectSjAddPaymentMethodFragment(
        SjAddPaymentMethodFragment instance) {
      SjAddPaymentMethodFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      SjAddPaymentMethodFragment_MembersInjector.injectNavigator(instance, activityComponent.provideNavigator());
      return instance;
    }

    private SjArchiveFragment injectSjArchiveFragment(SjArchiveFragment instance) {
      SjArchiveFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      SjArchiveFragment_MembersInjector.injectNavigator(instance, activityComponent.provideNavigator());
      return instance;
    }

    private SjBirthdateFragment injectSjBirthdateFragment(SjBirthdateFragment instance) {
      SjBirthdateFragmentMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private SjEditPaymentMethodFragment injectSjEditPaymentMethodFragment(
        SjEditPaymentMethodFragment instance) {
      SjEditPaymentMethodFragmentMembersInjector.injectFirstDependency(instance, appComponent.labelStoreProvider.get());
      SjEditPaymentMethodFragmentMembersInjector.injectSecondDependency(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    private SjFragment injectSjFragment(SjFragment instance) {
      SjFragment_MembersInjector.injectSjSdkManager(instance, appComponent.sjSdkManagerProvider.get());
      SjFragment_MembersInjector.injectSjStateWatcher(instance, appComponent.sjStateWatcherProvider.get());
      SjFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      SjFragment_MembersInjector.injectNavigator(instance, activityComponent.provideNavigator());
      return instance;
    }

    private SjMyAboFragment injectSjMyAboFragment(SjMyAboFragment instance) {
      MyAboFragmentMembersInjector.injectSecondDependency(instance, appComponent.labelStoreProvider.get());
      MyAboFragmentMembersInjector.injectThirdDependency(instance, appComponent.sharedPrefProvider.get());
      MyAboFragmentMembersInjector.injectFirstDependency(instance, activityComponent.provideNavigator());
      return instance;
    }

    private SjNotificationBottomSheetFragment injectSjNotificationBottomSheetFragment(
        SjNotificationBottomSheetFragment instance) {
      SjNotificationBottomSheetFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private SjOnboardingFragment injectSjOnboardingFragment(SjOnboardingFragment instance) {
      OnboardingFragmentMembersInjector.injectFirstDependency(instance, appComponent.labelStoreProvider.get());
      OnboardingFragmentMembersInjector.injectSecondDependency(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    private SjSubscriptionSuccessFragment injectSjSubscriptionSuccessFragment(
        SjSubscriptionSuccessFragment instance) {
      SjSubscriptionSuccessFragment_MembersInjector.injectSharedPref(instance, appComponent.sharedPrefProvider.get());
      SjSubscriptionSuccessFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(SjTicketFragment sjTicketFragment) {
      injectSjTicketFragment(sjTicketFragment);
    }

    @Override
    public void inject(LanguageSelectionFragment languageSelectionFragment) {
      injectLanguageSelectionFragment(languageSelectionFragment);
    }

    @Override
    public void inject(ElvaTiaFragment elvaTiaFragment) {
      injectElvaTiaFragment(elvaTiaFragment);
    }

    @Override
    public void inject(AccountFragment accountFragment) {
      injectAccountFragment(accountFragment);
    }

    @Override
    public void inject(SjOnboardingFragment sjOnboardingFragment) {
      injectSjOnboardingFragment(sjOnboardingFragment);
    }

    /**
     * OnboardingFragment receives no members. The same holds for OnboardingPageFragment,
     * DiscountCardDetailFragment and SjPaymentWebviewFragment below.
     */
    @Override
    public void inject(OnboardingFragment onboardingFragment) {
    }

    @Override
    public ViewWithFragmentComponentBuilder getViewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(appComponent, activityRetainedComponent, activityComponent, fragmentCImpl);
    }

    @Override
    public void inject(SjFragment sjFragment) {
      injectSjFragment(sjFragment);
    }

    @Override
    public void inject(HimDetailBottomSheet himDetailBottomSheet) {
      injectHimDetailBottomSheet(himDetailBottomSheet);
    }

    @Override
    public void inject(SjSubscriptionSuccessFragment sjSubscriptionSuccessFragment) {
      injectSjSubscriptionSuccessFragment(sjSubscriptionSuccessFragment);
    }

    @Override
    public void inject(SjNotificationBottomSheetFragment sjNotificationBottomSheetFragment) {
      injectSjNotificationBottomSheetFragment(sjNotificationBottomSheetFragment);
    }

    @Override
    public void inject(TicketSettingsFragment ticketSettingsFragment) {
      injectTicketSettingsFragment(ticketSettingsFragment);
    }

    @Override
    public void inject(MultiticketStripScreenFragment multiticketStripScreenFragment) {
      injectMultiticketStripScreenFragment(multiticketStripScreenFragment);
    }

    @Override
    public void inject(SjEditPaymentMethodFragment sjEditPaymentMethodFragment) {
      injectSjEditPaymentMethodFragment(sjEditPaymentMethodFragment);
    }

    @Override
    public void inject(OnboardingPageFragment onboardingPageFragment) {
    }

    @Override
    public void inject(LibrariesFragment librariesFragment) {
      injectLibrariesFragment(librariesFragment);
    }

    @Override
    public void inject(SjAccountActivationFragment sjAccountActivationFragment) {
      injectSjAccountActivationFragment(sjAccountActivationFragment);
    }

    @Override
    public void inject(DeveloperSettingsFragment developerSettingsFragment) {
      injectDeveloperSettingsFragment(developerSettingsFragment);
    }

    @Override
    public void inject(DeviceTicketsFragment deviceTicketsFragment) {
      injectDeviceTicketsFragment(deviceTicketsFragment);
    }

    @Override
    public void inject(MyTicketFragment myTicketFragment) {
      injectMyTicketFragment(myTicketFragment);
    }

    /**
     * Fragments reuse their activity's view-model builder, so a fragment's view models are created
     * with the activity's class keys.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltViewModelFactory() {
      return activityComponent.getViewModelComponentBuilder();
    }

    @Override
    public void inject(TermsAndConditionsDialog termsAndConditionsDialog) {
      injectTermsAndConditionsDialog(termsAndConditionsDialog);
    }

    @Override
    public void inject(SplashFragment splashFragment) {
      injectSplashFragment(splashFragment);
    }

    @Override
    public void inject(DiscountCardDetailFragment discountCardDetailFragment) {
    }

    @Override
    public void inject(NewsletterDialog newsletterDialog) {
      injectNewsletterDialog(newsletterDialog);
    }

    @Override
    public void inject(ShoppingCartFragment shoppingCartFragment) {
      injectShoppingCartFragment(shoppingCartFragment);
    }

    @Override
    public void inject(TicketInfoCardsFragment ticketInfoCardsFragment) {
      injectFragmentB3(ticketInfoCardsFragment);
    }

    @Override
    public void inject(SjBirthdateFragment sjBirthdateFragment) {
      injectSjBirthdateFragment(sjBirthdateFragment);
    }

    @Override
    public void inject(SjArchiveFragment sjArchiveFragment) {
      injectSjArchiveFragment(sjArchiveFragment);
    }

    @Override
    public void inject(AndroidComponentsFragment androidComponentsFragment) {
      injectAndroidComponentsFragment(androidComponentsFragment);
    }

    @Override
    public void inject(FeatureTogglesFragment featureTogglesFragment) {
      injectFeatureTogglesFragment(featureTogglesFragment);
    }

    @Override
    public void inject(SupportModalBottomSheet supportModalBottomSheet) {
      injectSupportModalBottomSheet(supportModalBottomSheet);
    }

    @Override
    public void inject(AddKlimaticketFragment addKlimaticketFragment) {
      injectAddKlimaticketFragment(addKlimaticketFragment);
    }

    @Override
    public void inject(SjPaymentWebviewFragment sjPaymentWebviewFragment) {
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(SjMyAboFragment sjMyAboFragment) {
      injectSjMyAboFragment(sjMyAboFragment);
    }

    @Override
    public void inject(GeneralInfoDetailFragment generalInfoDetailFragment) {
      injectGeneralInfoDetailFragment(generalInfoDetailFragment);
    }

    @Override
    public void inject(WebFragment webFragment) {
      injectWebFragment(webFragment);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(PritaLiaFragment pritaLiaFragment) {
      injectPritaLiaFragment(pritaLiaFragment);
    }

    @Override
    public void inject(TicketGalleryFragment ticketGalleryFragment) {
      injectFragmentE(ticketGalleryFragment);
    }

    @Override
    public void inject(TicketListFragment ticketListFragment) {
      injectTicketListFragment2(ticketListFragment);
    }

    @Override
    public void inject(MySmartjourneyFragment mySmartjourneyFragment) {
      injectMySmartjourneyFragment(mySmartjourneyFragment);
    }

    @Override
    public void inject(ElvaTiaSheet elvaTiaSheet) {
      injectElvaTiaSheet(elvaTiaSheet);
    }

    @Override
    public void inject(SjAddPaymentMethodFragment sjAddPaymentMethodFragment) {
      injectSjAddPaymentMethodFragment(sjAddPaymentMethodFragment);
    }

    @Override
    public void inject(WebSettingsFragment webSettingsFragment) {
      injectWebSettingsFragment(webSettingsFragment);
    }
  }

  /**
   * Holds the four enclosing components. It has no inject methods, so a view created with a
   * fragment receives no members from it.
   */
  private static final class ViewWithFragmentCImpl extends ScreenComponentBase {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private final FragmentCImpl fragmentComponent;

    private ViewWithFragmentCImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent,
        FragmentCImpl fragmentComponent, View viewParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * b() builds a ViewModelCImpl from the SavedStateHandle set through c(...) and the lifecycle
   * holder set through a(...). Both values are passed to k6.e_2.a with their classes first.
   * Calling b() again builds a separate ViewModelCImpl with new view-model providers.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle lifecycleHolder;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ViewModelCBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public FragmentComponentBase b() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(lifecycleHolder, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponent, activityRetainedComponent, savedStateHandle, lifecycleHolder);
    }

    @Override
    public ViewModelCBuilder c(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelCBuilder a(ViewModelLifecycle lifecycleHolder) {
      this.lifecycleHolder = Preconditions.checkNotNull(lifecycleHolder);
      return this;
    }
  }

  /**
   * b() uses the View set through a(...), passing it to k6.e_2.a first. Each b() returns a new
   * ViewCImpl for the same activity component.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private View view;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private ViewCBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewComponent b() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(appComponent, activityRetainedComponent, activityComponent, view);
    }

    @Override
    public ViewCBuilder a(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Like ViewCBuilder, but the resulting component also keeps the fragment component it was
   * created from.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private View view;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private final FragmentCImpl fragmentComponent;

    private ViewWithFragmentCBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent,
        FragmentCImpl fragmentComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ScreenComponentBase b() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(appComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }

    @Override
    public ViewWithFragmentCBuilder a(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * b() uses the Fragment set through a(...). Each call returns a new FragmentCImpl tied to this
   * activity component.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityComponent;

    private FragmentCBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FeatureComponent b() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentCBuilder a(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * b() uses the Activity set through a(...). Each call returns a new ActivityCImpl sharing the
   * retained component.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final AppComponentImpl appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ActivityCBuilder(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityCBuilder a(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppBaseComponent b() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * b() uses the holder set through a(...). Each call creates a new ActivityRetainedComponentImpl
   * with its own lifecycle provider.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder holder;

    private final AppComponentImpl appComponent;

    private ActivityRetainedCBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentBase b() {
      Preconditions.checkBuilderRequirement(holder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponent, holder);
    }

    @Override
    public ActivityRetainedCBuilder a(SavedStateHandleHolder holder) {
      this.holder = Preconditions.checkNotNull(holder);
      return this;
    }
  }
}
