/*
 * Builds the application's Hilt object graph, starting from a Builder that needs only an
 * ApplicationContextModule and yields the application-level component. That component keeps each
 * shared database, preference, network, repository and worker binding in a provider field, and
 * nothing is built until the first get(). AppSwitchingProvider builds these objects by integer id.
 * DoubleCheck, or SingleCheck for worker factories, keeps the first result, so later callers share
 * one instance. Nested builders create activity-retained, view-model, activity, fragment and view
 * components on demand, and each child keeps references to its parents and reads app bindings
 * straight from AppComponentImpl. View models are built fresh on each request and found through
 * class-name-keyed maps that must agree with ActivityCImpl.classKeys().
 */
package at.talrerix.ticketing;

import app.storage.DataBaseHelper;
import app.di.DatabaseModule;
import api.DebugSettingService;
import api.DeviceTicketService;
import app.dao.DisabledUndoDao;
import app.di.DispatcherModule;
import api.DomainService;
import app.dao.ElvaTiaDao;
import app.dao.FavoriteInfoCardDao;
import api.HafasService;
import app.storage.ImageFileStorage;
import api.InfoCardsService;
import api.KeyCloakService;
import app.dao.KkmsElvaTiaDao;
import app.di.LabelsModule;
import api.LabelsService;
import app.di.NetworkModule;
import app.dao.OrderItemDao;
import app.di.PreferencesModule;
import app.dao.PritaLiaDao;
import app.di.ProviderModule;
import app.interceptor.RefreshInterceptor;
import prefs.SharedPrefs;
import api.ShoppingCartService;
import api.SmartJourneyService;
import app.dao.TicketInfoCardDao;
import api.TravelActionService;
import api.UserDataService;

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
import currentjourney.TicketListViewModelKeyModule;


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
import at.talrerix.ts.features.elvaTia.ElvaTiaFragment;
import at.talrerix.ts.features.elvaTia.ElvaTiaFragment_MembersInjector;
import at.talrerix.ts.features.elvaTia.ElvaTiaSheet_MembersInjector;
import at.talrerix.ts.features.elvaTia.ElvaTiaViewModelKeyModule;
import at.talrerix.ts.features.generalInfoDetail.GeneralInfoDetailFragment;
import at.talrerix.ts.features.generalInfoDetail.GeneralInfoDetailFragmentMembersInjector;
import at.talrerix.ts.features.himDetail.HimDetailBottomSheet;
import at.talrerix.ts.features.himDetail.HimDetailBottomSheetMembersInjector;
import at.talrerix.ts.features.home.HomeFragment;
import at.talrerix.ts.features.home.HomeFragmentMembersInjector;
import at.talrerix.ts.features.home.HomeViewModelKeyModule;
import at.talrerix.ts.features.klimaticket.AddKlimaticketFragment;
import at.talrerix.ts.features.klimaticket.AddKlimaticketFragmentMembersInjector;
import at.talrerix.ts.features.klimaticket.AddKlimaticketViewModelKeyModule;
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
import at.talrerix.ts.features.smartJourney.SjFragment;
import at.talrerix.ts.features.smartJourney.SjNotificationBottomSheetFragment;
import at.talrerix.ts.features.smartJourney.SjSdkManager;
import at.talrerix.ts.features.smartJourney.SjStateWatcher;
import at.talrerix.ts.features.smartJourney.archive.SjArchiveFragment;
import at.talrerix.ts.features.smartJourney.subscription.MyAboFragmentMembersInjector;
import at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyFragment;
import at.talrerix.ts.features.smartJourney.subscription.OnboardingFragmentMembersInjector;
import at.talrerix.ts.features.smartJourney.subscription.SjAccountActivationFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjAddPaymentMethodFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjBirthdateFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjEditPaymentMethodFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjMyAboFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjOnboardingFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjPaymentWebviewFragment;
import at.talrerix.ts.features.smartJourney.subscription.SjSubscriptionSuccessFragment;
import at.talrerix.ts.features.smartJourney.ticket.SjTicketFragment;
import at.talrerix.ts.features.smartJourney.ticket.SjTicketFragment_MembersInjector;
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
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderBig;
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderSmall;
import at.talrerix.ts.features.widget.discount.config.DiscountWidgetConfigActivity;
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBig;
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderSmall;
import at.talrerix.ts.features.widget.ticket.config.InfocardWidgetConfigActivity;
import at.talrerix.ts.features.widget.ticket.config.InfocardWidgetConfigMembersInjector;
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
import app.infocards.TicketInfoCardsViewModelKeyModule;

import cache.WebResponseCache;



import app.elvatia.ElvaTiaRepository;
import app.elvatia.ElvaTiaRepositoryImpl;


import app.favorites.FavoritesRepository;
import app.favorites.FavoritesRepositoryImpl;

import ticket.gallery.TicketGalleryFragment;


import app.ticket.infocards.TicketInfoCardsRepository;
import app.ticket.infocards.TicketInfoCardsRepositoryImpl;



import java.util.Collections;
import java.util.Map;
import java.util.Set;

import labels.LabelDownloader;
import labels.LabelParser;
import labels.LabelStore;




import app.ui.Navigator;


import app.config.AppConfig;
import app.config.DeviceInfoProvider;
import app.config.TimeProvider;

import retrofit2.Retrofit;



import session.SessionHandler;


import app.pritalia.repository.PritaLiaRepository;
import app.pritalia.repository.PritaLiaRepositoryImpl;


import app.ui.SnackBarManager;

import androidx.work.WorkManager;
import app.dao.DiscountCardWidgetRelationshipDao;
import app.dao.SearchHistoryDao;
import app.dao.UserDiscountCardDao;
import app.dao.WidgetRelationshipDao;
import app.di.WorkModule;
import app.newsletter.NewsletterDialogFragment;
import app.newsletter.NewsletterViewModelKeyModule;
import app.newsletter.TermsAndConditionsDialog;
import app.newsletter.TermsAndConditionsViewModelKeyModule;
import app.travel.search.TravelActionRepository;
import app.travel.search.TravelActionRepositoryImpl;
import at.talrerix.ts.features.elvaTia.DiscountCardFragment;
import at.talrerix.ts.features.elvaTia.ElvaTiaFragment2;
import at.talrerix.ts.features.libraries.LibrariesFragment;
import at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyFragmentMembersInjector;
import at.talrerix.ts.features.widget.discount.DiscountCardWidgetProviderBase;
import at.talrerix.ts.features.widget.ticket.InfocardWidgetProviderBase;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import deeplink.DeeplinkHandler;
import errors.ErrorHandler;
import location.LocationTracker;
import location.LocationTrackerImpl;
import okhttp3.OkHttpClient;
import review.ReviewHelper;
import work.BackgroundWorkScheduler;

/**
 * Outside code gets a Builder only through builder(), because the Builder constructor is private,
 * and every component class below is a private nested class.
 */
public final class DaggerAppComponent {
  /**
   * Returns a new Builder on each call. Components built from two different builders share no
   * cached objects, because each build() creates its own AppComponentImpl with its own provider
   * fields.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects modules until build(). Only ApplicationContextModule has a setter; the other seven
   * module fields are filled in build() with default instances.
   */
  public static final class Builder {
    /**
     * Required: build() rejects the Builder while this is still null, so applicationModule(...)
     * must be called first.
     */
    private ApplicationContextModule applicationModule;

    private DispatcherModule dispatcherModule;

    private LabelsModule labelModule;

    private DatabaseModule databaseModule;

    private PreferencesModule preferencesModule;

    private NetworkModule networkModule;

    private ProviderModule providerModule;

    private WorkModule workModule;

    private Builder() {
    }

    /**
     * A null argument fails here with NullPointerException from checkNotNull rather than later in
     * build(). Calling the method again replaces the earlier module, and it returns this so calls
     * can be chained.
     */
    public Builder applicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * applicationModule is passed to Preconditions.checkBuilderRequirement together with its class before any default module is
     * created.
     */
    public TicketShopComponent build() {
      // If applicationModule(...) was never called, this throws IllegalStateException and no
      // default module is created.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      // No setter exists for this or the next six modules, so on the first build() each of these
      // null checks succeeds and a default module is made. A second build() on the same Builder
      // finds them set and reuses those same module objects.
      if (dispatcherModule == null) {
        this.dispatcherModule = new DispatcherModule();
      }
      if (labelModule == null) {
        this.labelModule = new LabelsModule();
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
      // Each call makes a new AppComponentImpl with separate provider fields. Even when two
      // components share module objects from one Builder, every cached binding is built again for
      // the second component.
      return new AppComponentImpl(applicationModule, dispatcherModule, labelModule, databaseModule, preferencesModule, networkModule, providerModule, workModule);
    }
  }

  /**
   * Application-level component. Its provider fields hold the singletons of the graph, and every
   * child component reaches them through its appComponent reference instead of keeping copies, so
   * one cached object is seen everywhere.
   */
  private static final class AppComponentImpl extends TicketShopComponent {
    /**
     * Provider fields are assigned only in initialize(), which the constructor calls, so none of
     * them may be read through get() before construction finishes.
     */
    private Provider<LabelParser> labelParserProvider;

    private Provider<LabelStore> labelStoreProvider;

    private Provider<MainDB> mainDBProvider;

    private Provider<OrderItemDao> ticketDaoProvider;

    /**
     * The three SharedPreferences bindings share one type and differ only by field. Primary is id
     * 7 (provideDefaultPreferences), secondary id 8 (provideCredentialsPreferences) and tertiary
     * id 9 (provideEncryptedPreferences).
     */
    private Provider<SharedPreferences> primaryPreferencesProvider;

    private Provider<SharedPreferences> secondaryPreferencesProvider;

    private Provider<SharedPreferences> tertiaryPreferencesProvider;

    private Provider<SharedPrefs> sharedPrefProvider;

    private Provider<TimeProvider> timeProviderProvider;

    private Provider<RefreshInterceptor> requestInterceptorProvider;

    private Provider<WebResponseCache> webResponseCacheProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<DeviceTicketService> ticketApiProvider;

    /**
     * Worker factory providers are typed Object. Each returns the anonymous WorkerAssistedFactory
     * of its AppSwitchingProvider case and is cast to javax.inject.Provider when
     * workerFactoryMap() stores it.
     */
    private Provider<Object> disableUndoWorkerFactoryProvider;

    private Provider<ElvaTiaDao> discountCardDaoProvider;

    private Provider<UserDataService> userApiProvider;

    private Provider<KkmsElvaTiaDao> customerDaoProvider;

    private Provider<DeviceInfoProvider> deviceInfoProviderProvider;

    private Provider<ImageFileStorage> fileStorageProvider;

    private Provider<ElvaTiaRepositoryImpl> elvaTiaRepositoryImplProvider;

    private Provider<ElvaTiaRepository> elvaTiaRepositoryProvider;

    private Provider<Object> discountCardDownloadWorkerFactoryProvider;

    private Provider<DomainService> domainApiProvider;

    private Provider<Object> domainCallWorkerFactoryProvider;

    private Provider<PritaLiaDao> ticketStripDaoProvider;

    private Provider<TicketInfoCardDao> journeyDaoProvider;

    private Provider<DisabledUndoDao> ticketValidationDaoProvider;

    private Provider<InfoCardsService> journeyApiProvider;

    private Provider<PritaLiaRepositoryImpl> pritaLiaRepositoryImplProvider;

    private Provider<PritaLiaRepository> pritaLiaRepositoryProvider;

    private Provider<Object> downloadTicketWorkerFactoryProvider;

    private Provider<Object> pastTicketsCleanupWorkerFactoryProvider;

    private Provider<TicketInfoCardsRepositoryImpl> ticketInfoCardsRepositoryImplProvider;

    private Provider<TicketInfoCardsRepository> ticketInfoCardsRepositoryProvider;

    private Provider<Object> widgetRefreshWorkerFactoryProvider;

    private Provider<KeyCloakService> authApiProvider;

    private Provider<FavoriteInfoCardDao> favoriteDaoProvider;

    private Provider<DataBaseHelper> databaseHelperProvider;

    private Provider<SessionHandler> sessionHandlerProvider;

    private Provider<SnackBarManager> snackBarManagerProvider;

    private Provider<SmartJourneyService> smartJourneyApiProvider;

    private Provider<SjStateWatcher> sjStateWatcherProvider;

    private Provider<SjSdkManager> sjSdkManagerProvider;

    private Provider<LabelsService> labelApiProvider;

    private Provider<LabelDownloader> labelDownloaderProvider;

    /**
     * Holds the Navigator of id 43. MainActivity, HomeFragment and SplashFragment read this field,
     * so they all get the same cached Navigator.
     */
    private Provider<Navigator> connectivityObserverProvider;

    private Provider<ReviewHelper> reviewHelperProvider;

    private Provider<DebugSettingService> debugApiProvider;

    private Provider<HafasService> favoritesApiProvider;

    private Provider<FavoritesRepositoryImpl> favoritesRepositoryImplProvider;

    private Provider<FavoritesRepository> favoritesRepositoryProvider;

    private Provider<TravelActionService> messageApiProvider;

    private Provider<FusedLocationProviderClient> locationClientProvider;

    private Provider<LocationTrackerImpl> locationTrackerImplProvider;

    private Provider<LocationTracker> locationTrackerProvider;

    private Provider<ShoppingCartService> shoppingCartApiProvider;

    /**
     * Field initializers run before the constructor body, so this self reference is already set
     * when initialize() hands it to each AppSwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * The modules are kept after construction because AppSwitchingProvider and the unscoped helper
     * methods call module methods at get() time, long after the constructor has returned.
     */
    private final LabelsModule labelModule;

    private final ApplicationContextModule applicationModule;

    private final DatabaseModule databaseModule;

    private final ProviderModule providerModule;

    private final PreferencesModule preferencesModule;

    private final NetworkModule networkModule;

    private final WorkModule workModule;

    private final DispatcherModule dispatcherModule;

    /**
     * The constructor stores the modules and then calls initialize(), which only creates
     * providers. The first real object is therefore made by a caller's first get(), not during
     * construction.
     */
    private AppComponentImpl(ApplicationContextModule applicationModuleParam, DispatcherModule dispatcherModuleParam,
        LabelsModule labelModuleParam, DatabaseModule databaseModuleParam,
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
     * All three members come from app-scoped DoubleCheck providers. Every discount widget instance
     * therefore shares one repository, one TimeProvider and one LabelStore with the rest of the
     * app.
     */
    private DiscountCardWidgetProviderBig injectDiscountCardWidgetProviderBig(DiscountCardWidgetProviderBig instance) {
      instance.elvaTiaRepository = elvaTiaRepositoryProvider.get();
      instance.settingsStore = timeProviderProvider.get();
      instance.labels = labelStoreProvider.get();
      return instance;
    }

    /**
     * Assigns the same three members from the same fields as the Big variant, so the two widget
     * sizes end up with the same instances.
     */
    private DiscountCardWidgetProviderSmall injectDiscountCardWidgetProviderSmall(DiscountCardWidgetProviderSmall instance) {
      instance.elvaTiaRepository = elvaTiaRepositoryProvider.get();
      instance.settingsStore = timeProviderProvider.get();
      instance.labels = labelStoreProvider.get();
      return instance;
    }

    /**
     * The three infocard widget variants receive the same five members. Four come from provider
     * fields. The BackgroundWorkScheduler goes through workScheduler() and so through WorkModule's factories
     * on each injection.
     */
    private InfocardWidgetProviderBig injectInfocardWidgetProviderBig(InfocardWidgetProviderBig instance) {
      instance.repository = ticketInfoCardsRepositoryProvider.get();
      instance.serverTime = timeProviderProvider.get();
      instance.labels = labelStoreProvider.get();
      instance.sharedPref = sharedPrefProvider.get();
      instance.backgroundWorkScheduler = workScheduler();
      return instance;
    }

    private InfocardWidgetProviderSmall injectInfocardWidgetProviderSmall(InfocardWidgetProviderSmall instance) {
      instance.repository = ticketInfoCardsRepositoryProvider.get();
      instance.serverTime = timeProviderProvider.get();
      instance.labels = labelStoreProvider.get();
      instance.sharedPref = sharedPrefProvider.get();
      instance.backgroundWorkScheduler = workScheduler();
      return instance;
    }

    // Worker factories keyed by the worker class names
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoryMap() {
      // The 6 passed to MapBuilder.newMapBuilder matches the six entries chained below, in the same way the
      // view-model map passes 24 for its 24 entries. Each key must spell the worker's fully
      // qualified class name exactly, as at.talrerix.ts.worker.<Name>. A worker class that is renamed
      // or moved without updating its key has no entry in this map. A new worker needs a provider
      // field, a case in AppSwitchingProvider and an entry here.
      return MapBuilder.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(6).put("at.talrerix.ts.worker.DisableUndoWorker", (javax.inject.Provider) disableUndoWorkerFactoryProvider)
          .put("at.talrerix.ts.worker.DiscountCardDownloadWorker", (javax.inject.Provider) discountCardDownloadWorkerFactoryProvider).put("at.talrerix.ts.worker.DomainCallWorker", (javax.inject.Provider) domainCallWorkerFactoryProvider)
          .put("at.talrerix.ts.worker.DownloadTicketWorker", (javax.inject.Provider) downloadTicketWorkerFactoryProvider).put("at.talrerix.ts.worker.PastTicketsCleanupWorker", (javax.inject.Provider) pastTicketsCleanupWorkerFactoryProvider)
          .put("at.talrerix.ts.worker.WidgetRefreshWorker", (javax.inject.Provider) widgetRefreshWorkerFactoryProvider).build();
    }

    /**
     * Unscoped: each call asks DatabaseModule again, passing the cached MainDB. Any caching of the
     * DAO itself depends only on what provideSearchHistoryDao does.
     */
    private SearchHistoryDao messageDao() {
      return databaseModule.provideSearchHistoryDao(mainDBProvider.get());
    }

    /**
     * Builds a new TravelActionRepository on each call, wired to a DAO that was also just requested.
     * The view models built in cases 8 and 23 of ViewModelSwitchingProvider therefore never share
     * one.
     */
    private TravelActionRepository messageRepository() {
      return new TravelActionRepositoryImpl(messageDao(), messageApiProvider.get());
    }

    /**
     * Unscoped like messageDao(). Ids 16, 33 and 35 each call it separately, so building
     * SessionHandler, which itself needs DataBaseHelper, asks DatabaseModule for this DAO twice.
     */
    private UserDiscountCardDao userDao() {
      return databaseModule.provideUserDiscountCardDao(mainDBProvider.get());
    }

    /**
     * Unscoped. Its only reader is id 32, and that result is cached by
     * ticketInfoCardsRepositoryProvider, so the call normally runs once per component.
     */
    private WidgetRelationshipDao infocardDao() {
      return databaseModule.provideWidgetRelationshipDao(mainDBProvider.get());
    }

    /**
     * Unscoped: asks WorkModule on every call, passing the application Context. workScheduler() is
     * its only caller in this file.
     */
    private WorkManager workManager() {
      return workModule.provideWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    /**
     * Each call asks WorkModule again with a fresh workManager() result and the cached
     * SharedPrefs. Callers are the three infocard widget injections, DeveloperSettingsFragment and
     * the view models of ids 0, 5, 8, 10, 20, 22 and 23.
     */
    private BackgroundWorkScheduler workScheduler() {
      return workModule.provideWorkScheduler(workManager(), sharedPrefProvider.get());
    }

    /**
     * Unscoped. Its only reader is id 16, the ElvaTiaRepositoryImpl, which
     * elvaTiaRepositoryProvider caches.
     */
    private DiscountCardWidgetRelationshipDao discountCardImageDao() {
      return databaseModule.provideDiscountCardWidgetRelationshipDao(mainDBProvider.get());
    }

    /**
     * Builds a new HiltWorkerFactory from a freshly assembled map on every call. injectApp is its only
     * caller, once per App injection.
     */
    private HiltWorkerFactory workerFactory() {
      // The map is new on each call, but its values are the same SingleCheck provider fields. A
      // worker factory built once is therefore reused by any later HiltWorkerFactory from this
      // component.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    /**
     * Nothing here calls get(), so the order of these assignments has no effect. Each provider
     * reads the other fields only when it is first asked, and by then every field has been set.
     */
    private void initialize(final ApplicationContextModule applicationModuleParam,
        final DispatcherModule dispatcherModuleParam, final LabelsModule labelModuleParam,
        final DatabaseModule databaseModuleParam, final PreferencesModule preferencesModuleParam,
        final NetworkModule networkModuleParam, final ProviderModule providerModuleParam,
        final WorkModule workModuleParam) {
      // DoubleCheck keeps the first result for the life of the component and locks so that racing
      // threads get one instance. AppSwitchingProvider itself builds a new object on every get().
      this.labelParserProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 1));
      this.labelStoreProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 0));
      // One MainDB per component. The DAO ids 3, 17, 19, 26, 27, 28 and 36 and the unscoped DAO
      // helpers all read this cached database.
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
      // The device ticket service sits behind Retrofit, so its first get() builds ids 11, 12, 13,
      // 14 and the SharedPrefs chain before it can return.
      this.ticketApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 10));
      // The six worker factories use SingleCheck.provider, while every other binding in this method uses
      // DoubleCheck.provider. The other five factories are ids 15, 22, 24, 30 and 31.
      this.disableUndoWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 2));
      this.discountCardDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 17));
      this.userApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 18));
      this.customerDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 19));
      this.deviceInfoProviderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 20));
      this.fileStorageProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 21));
      // One binding is held in two fields. elvaTiaRepositoryImplProvider keeps the unwrapped
      // provider, typed as the implementation. The interface-typed field wraps it with DoubleCheck.provider,
      // and every consumer in this file reads the interface-typed field. The same split is used
      // for the device ticket, ticket info card, favorites and location tracker repositories
      // below.
      this.elvaTiaRepositoryProvider = DoubleCheck.provider((Provider) (elvaTiaRepositoryImplProvider = new AppSwitchingProvider<>(appComponentImpl, 16)));
      // SingleCheck caches without locking, so two threads racing on the first get() may each
      // build a factory. A factory holds only the component reference, so either one behaves the
      // same.
      this.discountCardDownloadWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 15));
      this.domainApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 23));
      this.domainCallWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 22));
      this.ticketStripDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 26));
      this.journeyDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 27));
      this.ticketValidationDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 28));
      this.journeyApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 29));
      // Same split as the discount card repository. Reading pritaLiaRepositoryImplProvider.get()
      // instead of this field would bypass the cache and build a separate PritaLiaRepositoryImpl
      // with its own arguments.
      this.pritaLiaRepositoryProvider = DoubleCheck.provider((Provider) (pritaLiaRepositoryImplProvider = new AppSwitchingProvider<>(appComponentImpl, 25)));
      this.downloadTicketWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 24));
      this.pastTicketsCleanupWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 30));
      // Same split. WidgetRefreshWorker, the infocard widgets, the infocard config activity and
      // six view models all read the interface-typed field, so they share one
      // TicketInfoCardsRepositoryImpl.
      this.ticketInfoCardsRepositoryProvider = DoubleCheck.provider((Provider) (ticketInfoCardsRepositoryImplProvider = new AppSwitchingProvider<>(appComponentImpl, 32)));
      this.widgetRefreshWorkerFactoryProvider = SingleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 31));
      this.authApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 34));
      this.favoriteDaoProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 36));
      this.databaseHelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 35));
      // SessionHandler is cached per component. The view models of ids 0, 10, 11, 20, 21 and 22,
      // SjSdkManager and DeveloperSettingsFragment all receive the same instance.
      this.sessionHandlerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 33));
      this.snackBarManagerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 37));
      this.smartJourneyApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 40));
      this.sjStateWatcherProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 39));
      // The first get() builds SjStateWatcher and, through SessionHandler, DataBaseHelper and four
      // Retrofit services. That first call can come from MainActivity injection, a fragment or a
      // view model.
      this.sjSdkManagerProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 38));
      this.labelApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 42));
      this.labelDownloaderProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 41));
      this.connectivityObserverProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 43));
      this.reviewHelperProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 45));
      this.debugApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 46));
      this.favoritesApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 48));
      this.favoritesRepositoryProvider = DoubleCheck.provider((Provider) (favoritesRepositoryImplProvider = new AppSwitchingProvider<>(appComponentImpl, 47)));
      this.messageApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 49));
      this.locationClientProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 51));
      // Location tracking gets the same interface-over-impl split. HomeViewModel is the only
      // reader of locationTrackerProvider.
      this.locationTrackerProvider = DoubleCheck.provider((Provider) (locationTrackerImplProvider = new AppSwitchingProvider<>(appComponentImpl, 50)));
      this.shoppingCartApiProvider = DoubleCheck.provider(new AppSwitchingProvider<>(appComponentImpl, 52));
    }

    /**
     * Members are set in the order SharedPrefs, worker factory, LabelStore. The first
     * sharedPrefProvider.get() builds ids 6 to 9 on the calling thread, before the worker factory
     * is made.
     */
    private App injectApp(App instance) {
      AppMembersInjector.injectE(instance, sharedPrefProvider.get());
      // A new HiltWorkerFactory and map are made here, but the map holds providers, so no
      // WorkerAssistedFactory is created until a worker class is looked up.
      AppMembersInjector.injectD(instance, workerFactory());
      AppMembersInjector.injectC(instance, labelStoreProvider.get());
      return instance;
    }



    @Override
    public void inject(App instance) {
      // Forwards to injectApp. Calling it again reassigns the same cached SharedPrefs and
      // LabelStore and a new HiltWorkerFactory whose map holds the same factory providers.
      injectApp(instance);
    }

    /**
     * Sets the same three members, from the same fields, as the Big and Small discount widget
     * methods.
     */
    private DiscountCardWidgetProviderBase injectDiscountCardWidgetProviderBase(DiscountCardWidgetProviderBase instance) {
      instance.elvaTiaRepository = elvaTiaRepositoryProvider.get();
      instance.settingsStore = timeProviderProvider.get();
      instance.labels = labelStoreProvider.get();
      return instance;
    }

    @Override
    public void inject(DiscountCardWidgetProviderBase instance) {
      injectDiscountCardWidgetProviderBase(instance);
    }

    private InfocardWidgetProviderBase injectInfocardWidgetProviderBase(InfocardWidgetProviderBase instance) {
      instance.repository = ticketInfoCardsRepositoryProvider.get();
      instance.serverTime = timeProviderProvider.get();
      instance.labels = labelStoreProvider.get();
      instance.sharedPref = sharedPrefProvider.get();
      instance.backgroundWorkScheduler = workScheduler();
      return instance;
    }

    @Override
    public void inject(InfocardWidgetProviderBase instance) {
      // The instanceof order only picks which method runs. All three branches assign the same five
      // members from the same sources, so a Big, a Small or any other subclass ends with equal
      // values.
      if (instance instanceof InfocardWidgetProviderBig) {
        injectInfocardWidgetProviderBig((InfocardWidgetProviderBig) instance);
      } else if (instance instanceof InfocardWidgetProviderSmall) {
        injectInfocardWidgetProviderSmall((InfocardWidgetProviderSmall) instance);
      } else {
        injectInfocardWidgetProviderBase(instance);
      }
    }

    @Override
    public SharedPrefs getSharedPreferences() {
      // The first call builds the three SharedPreferences of ids 7, 8 and 9 and then SharedPrefs.
      // Later calls return the cached object.
      return sharedPrefProvider.get();
    }

    @Override
    public SessionHandler sessionHandler() {
      // The first call runs id 33 and, through it, DataBaseHelper, the Retrofit stack and four
      // DAOs. All of this happens on the caller's thread.
      return sessionHandlerProvider.get();
    }

    @Override
    public LabelStore getLabels() {
      // The first call builds the LabelParser of id 1 before the store, because id 0 needs it.
      return labelStoreProvider.get();
    }





    public TimeProvider timeProvider() {
      // Returns the cached TimeProvider of id 5. On the first call SharedPrefs is built first,
      // since id 5 depends on it.
      return timeProviderProvider.get();
    }


    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an immutable empty set on every call; nothing in this component adds to it.
      return Collections.emptySet();
    }



    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new builder. Every build() on it creates a separate
      // ActivityRetainedComponentImpl, while all app-level providers stay shared through this
      // component.
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    /**
     * Builds app-level bindings by id. It caches nothing; any caching comes from the DoubleCheck
     * or SingleCheck wrapper chosen in initialize(). Ids 0 to 52 are in use except 44, and their
     * order has nothing to do with field order; for example labelStoreProvider is id 0 and
     * labelParserProvider is id 1.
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
        // Dependencies are read through the component's fields or helper methods at call time. For
        // example, the first labelStoreProvider.get() runs case 0, which asks labelParserProvider
        // and so runs case 1 before provideLabelStore is called.
        switch (id) {
          case 0:
          return (T) appComponentImpl.labelModule.provideLabelStore(appComponentImpl.labelParserProvider.get());

          case 1:
          // The parser is built only from the application Context. Once cached it is reused by
          // case 41, so the label downloader and the label store work with one parser instance.
          return (T) appComponentImpl.labelModule.provideLabelParser(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 2:
          // A worker factory is an anonymous WorkerAssistedFactory. Each call to a() creates a new
          // DisableUndoWorker for the given context and parameters. Its dependencies are read from
          // the providers at that moment, not captured when the factory was made. Cases 15, 22,
          // 24, 30 and 31 follow the same pattern.
          return (T) new WorkerAssistedFactory() {
            @Override
            public DisableUndoWorker create(Context context, WorkerParameters parameters) {
              // The three dependencies are read at create() time through cached fields, so every
              // DisableUndoWorker gets the same DAO, TimeProvider and device ticket service.
              return new DisableUndoWorker(context, parameters, appComponentImpl.ticketDaoProvider.get(),
                  appComponentImpl.timeProviderProvider.get(), appComponentImpl.ticketApiProvider.get());
            }
          };

          case 3:
          return (T) appComponentImpl.databaseModule.provideOrderItemDao(appComponentImpl.mainDBProvider.get());

          case 4:
          // provideDatabase gets only the application Context. Every DAO case reaches this result
          // through mainDBProvider, so all DAOs come from one database object per component.
          return (T) appComponentImpl.databaseModule.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          // TimeProvider depends on SharedPrefs, so its first get() also builds cases 6 to 9.
          case 5:
          return (T) appComponentImpl.providerModule.provideSession(appComponentImpl.sharedPrefProvider.get());

          // SharedPrefs is built from the three SharedPreferences of cases 7, 8 and 9, passed in
          // that order: primary, secondary, tertiary. All three parameters have the same type, so
          // swapping two arguments would still compile.
          case 6:
          return (T) appComponentImpl.preferencesModule.provideSettings(appComponentImpl.primaryPreferencesProvider.get(), appComponentImpl.secondaryPreferencesProvider.get(),
              appComponentImpl.tertiaryPreferencesProvider.get());

          case 7:
          // Cases 7, 8 and 9 each build their preferences from the application Context alone;
          // which store each one opens is decided inside PreferencesModule.
          return (T) appComponentImpl.preferencesModule.provideDefaultPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 8:
          return (T) appComponentImpl.preferencesModule.provideCredentialsPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 9:
          return (T) appComponentImpl.preferencesModule.provideEncryptedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 10:
          return (T) appComponentImpl.networkModule.providePritaLiaService(appComponentImpl.retrofitProvider.get());

          case 11:
          // Trace of a first Retrofit use. Case 11 asks for the OkHttpClient (case 12), which
          // needs SharedPrefs (case 6, which builds 7, 8 and 9), the RefreshInterceptor (13) and
          // WebResponseCache (14); only then is provideRetrofit called with that client and the
          // same SharedPrefs.
          return (T) appComponentImpl.networkModule.provideRetrofit(appComponentImpl.okHttpClientProvider.get(), appComponentImpl.sharedPrefProvider.get());

          case 12:
          // This is the only OkHttpClient binding in the switch. Every service created from
          // retrofitProvider therefore goes through this one client and its interceptor.
          return (T) appComponentImpl.networkModule.provideUnauthenticatedHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.sharedPrefProvider.get(), appComponentImpl.requestInterceptorProvider.get(),
              appComponentImpl.webResponseCacheProvider.get());

          case 13:
          return (T) appComponentImpl.networkModule.provideRefreshInterceptor(appComponentImpl.sharedPrefProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 14:
          // The cache is built by DatabaseModule from the Context. It is shared by the HTTP
          // client, SessionHandler, TsWebView and the DeveloperSettings, Splash and WebSetting
          // view models.
          return (T) appComponentImpl.databaseModule.provideWebResponseCache(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 15:
          return (T) new WorkerAssistedFactory() {
            @Override
            public DiscountCardDownloadWorker create(Context context, WorkerParameters parameters) {
              return new DiscountCardDownloadWorker(context, parameters, appComponentImpl.elvaTiaRepositoryProvider.get());
            }
          };

          case 16:
          // Seven positional arguments. userDao() and discountCardImageDao() are fresh helper
          // calls; the other five come from cached fields. Because elvaTiaRepositoryProvider
          // caches the result, those helpers normally run once per component.
          return (T) new ElvaTiaRepositoryImpl(appComponentImpl.customerDaoProvider.get(), appComponentImpl.userApiProvider.get(), appComponentImpl.discountCardDaoProvider.get(), appComponentImpl.userDao(),
              appComponentImpl.deviceInfoProviderProvider.get(), appComponentImpl.fileStorageProvider.get(), appComponentImpl.discountCardImageDao());

          case 17:
          return (T) appComponentImpl.databaseModule.provideElvaTiaDao(appComponentImpl.mainDBProvider.get());

          case 18:
          return (T) appComponentImpl.networkModule.provideUserDataService(appComponentImpl.retrofitProvider.get());

          case 19:
          return (T) appComponentImpl.databaseModule.provideKkmsElvaTiaDao(appComponentImpl.mainDBProvider.get());

          case 20:
          // DeviceInfoProvider comes from ProviderModule with only the application Context. It is
          // read by the three repositories, SessionHandler, SjStateWatcher, SjTicketViewModel and
          // several views.
          return (T) appComponentImpl.providerModule.provideConnectivity(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 21:
          // ImageFileStorage is constructed directly rather than through a module. DoubleCheck
          // makes the repositories of ids 16, 25 and 32 and DataBaseHelper share one instance.
          return (T) new ImageFileStorage(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 22:
          return (T) new WorkerAssistedFactory() {
            @Override
            public DomainCallWorker create(Context context, WorkerParameters parameters) {
              // Both dependencies are read at create() time. Each DomainCallWorker therefore gets
              // the cached DomainService and SharedPrefs, not objects captured when the factory
              // was made.
              return new DomainCallWorker(context, parameters, appComponentImpl.domainApiProvider.get(),
                  appComponentImpl.sharedPrefProvider.get());
            }
          };

          case 23:
          // DomainService is read by DomainCallWorker, SessionHandler, HomeViewModel and
          // SplashViewModel, all through domainApiProvider.
          return (T) appComponentImpl.networkModule.provideDomainService(appComponentImpl.retrofitProvider.get());

          case 24:
          return (T) new WorkerAssistedFactory() {
            @Override
            public DownloadTicketWorker create(Context context, WorkerParameters parameters) {
              return new DownloadTicketWorker(context, parameters, appComponentImpl.pritaLiaRepositoryProvider.get());
            }
          };

          // DownloadTicketWorker (24), PastTicketsCleanupWorker (30) and the view models built in
          // cases 5, 8, 11 and 12 all reach this repository through
          // pritaLiaRepositoryProvider.
          case 25:
          // Ten positional arguments. The first get() builds, if not yet cached, SharedPrefs, the
          // device ticket service with the HTTP stack, the DAOs of ids 26, 27, 3 and 28, the
          // InfoCardsService, DeviceInfoProvider, ImageFileStorage and TimeProvider.
          return (T) new PritaLiaRepositoryImpl(appComponentImpl.sharedPrefProvider.get(), appComponentImpl.ticketApiProvider.get(), appComponentImpl.ticketStripDaoProvider.get(),
              appComponentImpl.journeyDaoProvider.get(), appComponentImpl.ticketDaoProvider.get(), appComponentImpl.ticketValidationDaoProvider.get(), appComponentImpl.journeyApiProvider.get(),
              appComponentImpl.deviceInfoProviderProvider.get(), appComponentImpl.fileStorageProvider.get(), appComponentImpl.timeProviderProvider.get());

          case 26:
          return (T) appComponentImpl.databaseModule.providePritaLiaDao(appComponentImpl.mainDBProvider.get());

          case 27:
          return (T) appComponentImpl.databaseModule.provideTicketInfoCardDao(appComponentImpl.mainDBProvider.get());

          case 28:
          return (T) appComponentImpl.databaseModule.provideDisabledUndoDao(appComponentImpl.mainDBProvider.get());

          case 29:
          // Read through journeyApiProvider by the repositories of ids 25, 32 and 47, so they all
          // use one service proxy.
          return (T) appComponentImpl.networkModule.provideInfoCardsService(appComponentImpl.retrofitProvider.get());

          case 30:
          return (T) new WorkerAssistedFactory() {
            @Override
            public PastTicketsCleanupWorker create(Context context, WorkerParameters parameters) {
              return new PastTicketsCleanupWorker(context, parameters, appComponentImpl.pritaLiaRepositoryProvider.get());
            }
          };

          case 31:
          return (T) new WorkerAssistedFactory() {
            @Override
            public WidgetRefreshWorker create(Context context, WorkerParameters parameters) {
              // WidgetRefreshWorker reads the interface-typed field, so a widget refresh works on
              // the same repository instance the widgets and view models hold.
              return new WidgetRefreshWorker(context, parameters, appComponentImpl.ticketInfoCardsRepositoryProvider.get());
            }
          };

          case 32:
          // Eight arguments; infocardDao() is the only fresh helper call. ticketApiProvider
          // supplies the device ticket service of id 10, which this repository shares with
          // PritaLiaRepositoryImpl and DisableUndoWorker.
          return (T) new TicketInfoCardsRepositoryImpl(appComponentImpl.journeyDaoProvider.get(), appComponentImpl.ticketDaoProvider.get(), appComponentImpl.journeyApiProvider.get(),
              appComponentImpl.deviceInfoProviderProvider.get(), appComponentImpl.ticketApiProvider.get(), appComponentImpl.timeProviderProvider.get(), appComponentImpl.fileStorageProvider.get(), appComponentImpl.infocardDao());

          // The first get() also builds DataBaseHelper (35) and, through it, the favorite,
          // journey, discount card and customer DAOs, since DataBaseHelper is a constructor
          // argument.
          case 33:
          // userDao() is requested here and again inside DataBaseHelper, so the first
          // SessionHandler build asks DatabaseModule for that DAO twice.
          return (T) new SessionHandler(appComponentImpl.domainApiProvider.get(), appComponentImpl.userApiProvider.get(), appComponentImpl.authApiProvider.get(),
              appComponentImpl.sharedPrefProvider.get(), appComponentImpl.databaseHelperProvider.get(), appComponentImpl.deviceInfoProviderProvider.get(), appComponentImpl.webResponseCacheProvider.get(), appComponentImpl.userDao());

          case 34:
          // Retrofit.create returns a proxy for the interface. DoubleCheck keeps one proxy per
          // component, and SessionHandler and SjSdkManager share it.
          return (T) appComponentImpl.retrofitProvider.get().create(KeyCloakService.class);

          // messageDao() and userDao() are requested anew each time DataBaseHelper is constructed.
          // The other DAOs come from provider fields.
          case 35:
          // Eight arguments ending with the application Context. The favorite DAO of id 36 is
          // reached only from here and from case 47.
          return (T) new DataBaseHelper(appComponentImpl.favoriteDaoProvider.get(), appComponentImpl.journeyDaoProvider.get(), appComponentImpl.customerDaoProvider.get(),
              appComponentImpl.discountCardDaoProvider.get(), appComponentImpl.messageDao(), appComponentImpl.userDao(), appComponentImpl.fileStorageProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 36:
          return (T) appComponentImpl.databaseModule.provideFavoriteInfoCardDao(appComponentImpl.mainDBProvider.get());

          case 37:
          // Depends only on the LabelStore. Being cached, one SnackBarManager is shared by
          // MainActivity and by every fragment and dialog that receives it.
          return (T) new SnackBarManager(appComponentImpl.labelStoreProvider.get());

          // SjSdkManager needs SjStateWatcher (39) and SessionHandler (33), so its first get()
          // also builds SmartJourneyService (40) and the whole session chain.
          case 38:
          return (T) new SjSdkManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.sharedPrefProvider.get(),
              appComponentImpl.labelStoreProvider.get(), appComponentImpl.sjStateWatcherProvider.get(),
              appComponentImpl.authApiProvider.get(), appComponentImpl.sessionHandlerProvider.get());

          case 39:
          // Besides SjSdkManager, SjTicketViewModel and SjFragment read this cached watcher, so
          // all three see one instance.
          return (T) new SjStateWatcher(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.smartJourneyApiProvider.get(),
              appComponentImpl.labelStoreProvider.get(), appComponentImpl.deviceInfoProviderProvider.get());

          case 40:
          return (T) appComponentImpl.networkModule.provideSmartJourneyService(appComponentImpl.retrofitProvider.get());

          case 41:
          // LabelDownloader receives the same cached LabelStore, LabelParser, SharedPrefs and
          // TimeProvider as every other consumer, plus the LabelsService of id 42.
          return (T) appComponentImpl.labelModule.provideLabels(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.labelApiProvider.get(), appComponentImpl.labelStoreProvider.get(),
              appComponentImpl.sharedPrefProvider.get(), appComponentImpl.labelParserProvider.get(), appComponentImpl.timeProviderProvider.get());

          case 42:
          return (T) appComponentImpl.networkModule.provideLabelsService(appComponentImpl.retrofitProvider.get());

          case 43:
          return (T) new Navigator(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 45:
          // Built from the application Context only; HomeFragment is its only reader.
          return (T) new ReviewHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));

          case 46:
          // Only DeveloperSettingsViewModel reads this service proxy.
          return (T) appComponentImpl.retrofitProvider.get().create(DebugSettingService.class);

          case 47:
          // Three arguments: the InfoCardsService of id 29, the favorite DAO of id 36 and the
          // HafasService of id 48.
          return (T) new FavoritesRepositoryImpl(appComponentImpl.journeyApiProvider.get(), appComponentImpl.favoriteDaoProvider.get(), appComponentImpl.favoritesApiProvider.get());

          case 48:
          return (T) appComponentImpl.retrofitProvider.get().create(HafasService.class);

          case 49:
          // TravelActionService is read through messageApiProvider, and only by
          // messageRepository().
          return (T) appComponentImpl.networkModule.provideTravelActionService(appComponentImpl.retrofitProvider.get());

          // Cases 50 and 51 are the only ones in this switch that pass the application module
          // through ApplicationContextModule_ProvideApplicationFactory.provideApplication instead of
          // ApplicationContextModule_ProvideContextFactory.provideContext.
          case 50:
          // Takes the cached fused location client of id 51 and the Application object.
          return (T) new LocationTrackerImpl(appComponentImpl.locationClientProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule));

          case 51:
          return (T) LocationServices.getFusedLocationProviderClient(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule));

          case 52:
          // Only MainViewModel reads this proxy.
          return (T) appComponentImpl.retrofitProvider.get().create(ShoppingCartService.class);

          // Reached only for an id with no case, such as 44, which initialize() never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance per ActivityRetainedCBuilder.build(). It owns only the retained lifecycle; app
   * bindings are reached through appComponent, and activity components built from it keep a
   * reference back to it.
   */
  private static final class ActivityRetainedComponentImpl extends ComponentBase {
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponent;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponent, SavedStateHandleHolder holder) {
      this.appComponent = appComponent;
      initialize(holder);
    }

    private void initialize(final SavedStateHandleHolder holder) {
      // DoubleCheck gives one ActivityRetainedLifecycle per retained component, so repeated
      // getActivityRetainedLifecycle() calls return the same object.
      this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider<>(appComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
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
        // Any other id fails fast with AssertionError rather than returning an object of the wrong
        // type through the unchecked cast.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Made by each ViewModelCBuilder.build(). Its 24 providers are not wrapped in DoubleCheck, so
   * every get() builds a new view model. View models share the app component's singletons but
   * never each other.
   */
  private static final class ViewModelCImpl extends FragmentComponentBase {
    private Provider<at.talrerix.ts.features.web.WebViewModel> webViewModelProvider;

    private Provider<at.talrerix.ts.features.account.AccountViewModel> accountViewModelProvider;

    private Provider<at.talrerix.ts.features.klimaticket.AddKlimaticketViewModel> addKlimaticketViewModelProvider;

    private Provider<at.talrerix.ts.features.developerSettings.AndroidComponentsViewModel> androidComponentsViewModelProvider;

    private Provider<currentjourney.CurrentJourneyViewModel> ticketListViewModelProvider;

    private Provider<at.talrerix.ts.features.developerSettings.DeveloperSettingsViewModel> developerSettingsViewModelProvider;

    private Provider<at.talrerix.ts.features.deviceTickets.DeviceTicketsViewModel> deviceTicketsViewModelProvider;

    private Provider<at.talrerix.ts.features.widget.discount.config.DiscountCardConfigViewModel> discountWidgetConfigViewModelProvider;

    private Provider<at.talrerix.ts.features.elvaTia.ElvaTiaViewModel> elvaTiaViewModelProvider;

    private Provider<at.talrerix.ts.features.home.HomeViewModel> homeViewModelProvider;

    private Provider<at.talrerix.ts.features.widget.ticket.config.InfocardConfigViewModel> infocardWidgetConfigViewModelProvider;

    private Provider<at.talrerix.ts.features.login.LoginViewModel> loginViewModelProvider;

    private Provider<at.talrerix.ticketing.MainViewModel> mainViewModelProvider;

    private Provider<at.talrerix.ts.features.stripsScreen.MultiticketStripViewModel> multiticketStripViewModelProvider;

    private Provider<at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyViewModel> mySmartjourneyViewModelProvider;

    private Provider<app.newsletter.NewsletterDialogViewModel> newsletterViewModelProvider;

    private Provider<app.infocards.PastJourneyViewModel> ticketInfoCardsViewModelProvider;

    private Provider<at.talrerix.ts.features.smartJourney.subscription.SjAddPaymentMethodViewModel> sjAddPaymentMethodViewModelProvider;

    private Provider<at.talrerix.ts.features.smartJourney.archive.SjArchiveViewModel> sjArchiveViewModelProvider;

    private Provider<at.talrerix.ts.features.smartJourney.subscription.SjMyAboViewModel> sjMyAboViewModelProvider;

    private Provider<at.talrerix.ts.features.smartJourney.ticket.SjTicketViewModel> sjTicketViewModelProvider;

    private Provider<at.talrerix.ts.features.splash.SplashViewModel> splashViewModelProvider;

    private Provider<app.newsletter.TermsAndConditionsDialogViewModel> termsAndConditionsViewModelProvider;

    private Provider<at.talrerix.ts.features.account.WebSettingViewModel> webSettingsViewModelProvider;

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
     * Ids 0 to 23 follow the same order as the entries of getHiltViewModelMap() and classKeys(),
     * which keeps id, field and key easy to match. Lookup itself is by key, so the maps need no
     * particular order.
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
      // this class's LazyClassKeyProvider, and the 24 passed to MapBuilder.newMapBuilder matches that count.
      // ActivityCImpl.classKeys() lists the same 24 keys. A view model added here needs an entry
      // there, a new id in initialize() and a matching case in ViewModelSwitchingProvider.
      return LazyClassKeyMap.of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(24).put(LazyClassKeyProvider.accountViewModel, (javax.inject.Provider) accountViewModelProvider).put(LazyClassKeyProvider.addKlimaticketViewModel, (javax.inject.Provider) addKlimaticketViewModelProvider)
          .put(LazyClassKeyProvider.androidComponentsViewModel, (javax.inject.Provider) androidComponentsViewModelProvider).put(LazyClassKeyProvider.ticketListViewModel, (javax.inject.Provider) ticketListViewModelProvider)
          .put(LazyClassKeyProvider.developerSettingsViewModel, (javax.inject.Provider) developerSettingsViewModelProvider).put(LazyClassKeyProvider.deviceTicketsViewModel, (javax.inject.Provider) deviceTicketsViewModelProvider)
          .put(LazyClassKeyProvider.discountWidgetConfigViewModel, (javax.inject.Provider) discountWidgetConfigViewModelProvider).put(LazyClassKeyProvider.elvaTiaViewModel, (javax.inject.Provider) elvaTiaViewModelProvider)
          .put(LazyClassKeyProvider.homeViewModel, (javax.inject.Provider) homeViewModelProvider).put(LazyClassKeyProvider.infocardWidgetConfigViewModel, (javax.inject.Provider) infocardWidgetConfigViewModelProvider)
          .put(LazyClassKeyProvider.loginViewModel, (javax.inject.Provider) loginViewModelProvider).put(LazyClassKeyProvider.mainViewModel, (javax.inject.Provider) mainViewModelProvider)
          .put(LazyClassKeyProvider.multiticketStripViewModel, (javax.inject.Provider) multiticketStripViewModelProvider).put(LazyClassKeyProvider.mySmartjourneyViewModel, (javax.inject.Provider) mySmartjourneyViewModelProvider)
          .put(LazyClassKeyProvider.newsletterViewModel, (javax.inject.Provider) newsletterViewModelProvider).put(LazyClassKeyProvider.ticketInfoCardsViewModel, (javax.inject.Provider) ticketInfoCardsViewModelProvider)
          .put(LazyClassKeyProvider.sjAddPaymentMethodViewModel, (javax.inject.Provider) sjAddPaymentMethodViewModelProvider).put(LazyClassKeyProvider.sjArchiveViewModel, (javax.inject.Provider) sjArchiveViewModelProvider)
          .put(LazyClassKeyProvider.sjMyAboViewModel, (javax.inject.Provider) sjMyAboViewModelProvider).put(LazyClassKeyProvider.sjTicketViewModel, (javax.inject.Provider) sjTicketViewModelProvider)
          .put(LazyClassKeyProvider.splashViewModel, (javax.inject.Provider) splashViewModelProvider).put(LazyClassKeyProvider.termsAndConditionsViewModel, (javax.inject.Provider) termsAndConditionsViewModelProvider)
          .put(LazyClassKeyProvider.webSettingsViewModel, (javax.inject.Provider) webSettingsViewModelProvider).put(LazyClassKeyProvider.webViewModel, (javax.inject.Provider) webViewModelProvider).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }

    /**
     * Builds one view model per get(), chosen by id. Unlike AppSwitchingProvider, it is never
     * wrapped in a caching provider, so two get() calls on the same field give two view models.
     */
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
        // than reading a provider field. Cases 8 and 23 also receive a new TravelActionRepository from
        // appComponent.messageRepository() each time. Any id outside 0 to 23 ends in the
        // AssertionError below.
        switch (id) {
          case 0:
          // On first use this also builds the SessionHandler chain and SjSdkManager, since both
          // are constructor arguments.
          return (T) new at.talrerix.ts.features.account.AccountViewModel(appComponent.userApiProvider.get(), appComponent.sharedPrefProvider.get(),
              appComponent.sessionHandlerProvider.get(), appComponent.elvaTiaRepositoryProvider.get(),
              appComponent.sjSdkManagerProvider.get(), appComponent.workScheduler());

          case 1:
          return (T) new at.talrerix.ts.features.klimaticket.AddKlimaticketViewModel(appComponent.sharedPrefProvider.get(), appComponent.elvaTiaRepositoryProvider.get());

          case 2:
          // The only case that builds a view model with no constructor arguments.
          return (T) new at.talrerix.ts.features.developerSettings.AndroidComponentsViewModel();

          case 3:
          return (T) new currentjourney.CurrentJourneyViewModel(appComponent.ticketInfoCardsRepositoryProvider.get(), appComponent.dispatcherModule.provideDispatcher());

          case 4:
          return (T) new at.talrerix.ts.features.developerSettings.DeveloperSettingsViewModel(appComponent.debugApiProvider.get(),
              appComponent.databaseHelperProvider.get(), appComponent.sharedPrefProvider.get(), appComponent.webResponseCacheProvider.get());

          case 5:
          return (T) new at.talrerix.ts.features.deviceTickets.DeviceTicketsViewModel(appComponent.pritaLiaRepositoryProvider.get(), appComponent.dispatcherModule.provideDispatcher(),
              appComponent.timeProviderProvider.get(), appComponent.workScheduler());

          case 6:
          return (T) new at.talrerix.ts.features.widget.discount.config.DiscountCardConfigViewModel(appComponent.elvaTiaRepositoryProvider.get());

          case 7:
          return (T) new at.talrerix.ts.features.elvaTia.ElvaTiaViewModel(appComponent.elvaTiaRepositoryProvider.get(), appComponent.dispatcherModule.provideDispatcher());

          case 8:
          // Eight arguments. messageRepository(), provideDispatcher() and workScheduler() are
          // called anew for each view model; the other five come from cached fields shared with
          // the rest of the app.
          return (T) new at.talrerix.ts.features.home.HomeViewModel(appComponent.ticketInfoCardsRepositoryProvider.get(), appComponent.favoritesRepositoryProvider.get(), appComponent.domainApiProvider.get(), appComponent.messageRepository(),
              appComponent.locationTrackerProvider.get(), appComponent.dispatcherModule.provideDispatcher(), appComponent.pritaLiaRepositoryProvider.get(), appComponent.workScheduler());

          case 9:
          return (T) new at.talrerix.ts.features.widget.ticket.config.InfocardConfigViewModel(appComponent.ticketInfoCardsRepositoryProvider.get());

          case 10:
          return (T) new at.talrerix.ts.features.login.LoginViewModel(appComponent.sessionHandlerProvider.get(), appComponent.workScheduler());

          case 11:
          // All eight arguments are cached app bindings, so nothing is created for each
          // MainViewModel except the view model itself.
          return (T) new at.talrerix.ticketing.MainViewModel(appComponent.sessionHandlerProvider.get(), appComponent.shoppingCartApiProvider.get(), appComponent.smartJourneyApiProvider.get(),
              appComponent.userApiProvider.get(), appComponent.sharedPrefProvider.get(),
              appComponent.sjSdkManagerProvider.get(), appComponent.pritaLiaRepositoryProvider.get(),
              appComponent.ticketInfoCardsRepositoryProvider.get());

          case 12:
          return (T) new at.talrerix.ts.features.stripsScreen.MultiticketStripViewModel(appComponent.pritaLiaRepositoryProvider.get(), appComponent.ticketInfoCardsRepositoryProvider.get(),
              appComponent.timeProviderProvider.get(), appComponent.dispatcherModule.provideDispatcher());

          case 13:
          return (T) new at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyViewModel(appComponent.userApiProvider.get(),
              appComponent.sharedPrefProvider.get());

          case 14:
          return (T) new app.newsletter.NewsletterDialogViewModel(appComponent.userApiProvider.get());

          case 15:
          return (T) new app.infocards.PastJourneyViewModel(appComponent.ticketInfoCardsRepositoryProvider.get(), appComponent.dispatcherModule.provideDispatcher());

          case 16:
          return (T) new at.talrerix.ts.features.smartJourney.subscription.SjAddPaymentMethodViewModel(appComponent.smartJourneyApiProvider.get(),
              appComponent.userApiProvider.get(), appComponent.sharedPrefProvider.get());

          case 17:
          return (T) new at.talrerix.ts.features.smartJourney.archive.SjArchiveViewModel(appComponent.smartJourneyApiProvider.get());

          case 18:
          return (T) new at.talrerix.ts.features.smartJourney.subscription.SjMyAboViewModel(appComponent.smartJourneyApiProvider.get(), appComponent.userApiProvider.get(), appComponent.sharedPrefProvider.get());

          case 19:
          // The watcher is the same cached instance that SjSdkManager and SjFragment hold.
          return (T) new at.talrerix.ts.features.smartJourney.ticket.SjTicketViewModel(appComponent.sjStateWatcherProvider.get(),
              appComponent.smartJourneyApiProvider.get(), appComponent.deviceInfoProviderProvider.get(), appComponent.sharedPrefProvider.get());

          case 20:
          // Seven arguments; workScheduler() is the only one made fresh. If nothing asked earlier,
          // the first SplashViewModel triggers building SessionHandler, DataBaseHelper and
          // LabelDownloader.
          return (T) new at.talrerix.ts.features.splash.SplashViewModel(appComponent.sessionHandlerProvider.get(), appComponent.domainApiProvider.get(),
              appComponent.databaseHelperProvider.get(), appComponent.sharedPrefProvider.get(), appComponent.workScheduler(), appComponent.labelDownloaderProvider.get(), appComponent.webResponseCacheProvider.get());

          case 21:
          return (T) new app.newsletter.TermsAndConditionsDialogViewModel(appComponent.userApiProvider.get(), appComponent.sessionHandlerProvider.get(),
              appComponent.sjSdkManagerProvider.get());

          case 22:
          return (T) new at.talrerix.ts.features.account.WebSettingViewModel(appComponent.sessionHandlerProvider.get(), appComponent.sharedPrefProvider.get(),
              appComponent.databaseHelperProvider.get(), appComponent.webResponseCacheProvider.get(), appComponent.workScheduler());

          case 23:
          return (T) new at.talrerix.ts.features.web.WebViewModel(appComponent.ticketInfoCardsRepositoryProvider.get(), appComponent.messageRepository(), appComponent.workScheduler());

          default: throw new AssertionError(id);
        }
      }
    }

    // Class names of the view models, used as lazy map keys
    private static final class LazyClassKeyProvider {
      /**
       * Each value must be the exact binary class name of the view model built for that key. The
       * field name need not match: ticketInfoCardsViewModel names
       * app.infocards.PastJourneyViewModel, the type built by id 15. ActivityCImpl keeps its own
       * class with the same 24 values, and both must stay identical.
       */
      static String infocardWidgetConfigViewModel = "at.talrerix.ts.features.widget.ticket.config.InfocardConfigViewModel";
      static String mySmartjourneyViewModel = "at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyViewModel";
      static String multiticketStripViewModel = "at.talrerix.ts.features.stripsScreen.MultiticketStripViewModel";
      static String sjTicketViewModel = "at.talrerix.ts.features.smartJourney.ticket.SjTicketViewModel";
      static String loginViewModel = "at.talrerix.ts.features.login.LoginViewModel";
      static String addKlimaticketViewModel = "at.talrerix.ts.features.klimaticket.AddKlimaticketViewModel";
      static String sjAddPaymentMethodViewModel = "at.talrerix.ts.features.smartJourney.subscription.SjAddPaymentMethodViewModel";
      static String deviceTicketsViewModel = "at.talrerix.ts.features.deviceTickets.DeviceTicketsViewModel";
      static String ticketInfoCardsViewModel = "app.infocards.PastJourneyViewModel";
      static String discountWidgetConfigViewModel = "at.talrerix.ts.features.widget.discount.config.DiscountCardConfigViewModel";
      static String elvaTiaViewModel = "at.talrerix.ts.features.elvaTia.ElvaTiaViewModel";
      static String termsAndConditionsViewModel = "app.newsletter.TermsAndConditionsDialogViewModel";
      static String sjMyAboViewModel = "at.talrerix.ts.features.smartJourney.subscription.SjMyAboViewModel";
      static String androidComponentsViewModel = "at.talrerix.ts.features.developerSettings.AndroidComponentsViewModel";
      static String sjArchiveViewModel = "at.talrerix.ts.features.smartJourney.archive.SjArchiveViewModel";
      static String ticketListViewModel = "currentjourney.CurrentJourneyViewModel";
      static String homeViewModel = "at.talrerix.ts.features.home.HomeViewModel";
      static String splashViewModel = "at.talrerix.ts.features.splash.SplashViewModel";
      static String accountViewModel = "at.talrerix.ts.features.account.AccountViewModel";
      static String webViewModel = "at.talrerix.ts.features.web.WebViewModel";
      static String developerSettingsViewModel = "at.talrerix.ts.features.developerSettings.DeveloperSettingsViewModel";
      static String newsletterViewModel = "app.newsletter.NewsletterDialogViewModel";
      static String mainViewModel = "at.talrerix.ticketing.MainViewModel";
      static String webSettingsViewModel = "at.talrerix.ts.features.account.WebSettingViewModel";
    }
  }

  /**
   * One per activity build. It holds no providers of its own: every member it injects comes from
   * the app component, and it hands out view, fragment and view-model builders bound to itself and
   * its retained component.
   */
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
     * The member names do not line up across the two widget config activities. Here
     * injectSecondDependency receives the LabelStore and injectFirstDependency the
     * ElvaTiaRepository. InfocardWidgetConfigMembersInjector below pairs them the other way
     * round. Go by the argument types when changing either method.
     */
    private DiscountWidgetConfigActivity injectDiscountWidgetConfigActivity(DiscountWidgetConfigActivity instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      // Both members come from app-scoped providers, so this activity shares the repository that
      // DiscountCardConfigViewModel receives in id 6.
      instance.elvaTiaRepository = appComponent.elvaTiaRepositoryProvider.get();
      return instance;
    }

    /**
     * The repository is the cached instance that InfocardConfigViewModel (id 9), the infocard
     * widgets and WidgetRefreshWorker also receive.
     */
    private InfocardWidgetConfigActivity injectInfocardWidgetConfigActivity(InfocardWidgetConfigActivity instance) {
      instance.ticketInfoCardsRepository = appComponent.ticketInfoCardsRepositoryProvider.get();
      instance.labels = appComponent.labelStoreProvider.get();
      return instance;
    }

    /**
     * Eight members. DeeplinkHandler and ErrorHandler are constructed per injection, and the other
     * six are app singletons. A recreated MainActivity therefore gets new handlers but the same
     * LabelStore, SjSdkManager and SnackBarManager.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityMembersInjector.injectDeeplinkHandler(instance, new DeeplinkHandler());
      MainActivityMembersInjector.injectErrorHandler(instance, new ErrorHandler(appComponent.labelStoreProvider.get()));
      MainActivityMembersInjector.injectLabels(instance, appComponent.labelStoreProvider.get());
      MainActivityMembersInjector.injectLabelsDownloader(instance, appComponent.labelDownloaderProvider.get());
      MainActivityMembersInjector.injectNetworkStateLiveData(instance, appComponent.connectivityObserverProvider.get());
      MainActivityMembersInjector.injectSharedPref(instance, appComponent.sharedPrefProvider.get());
      // The first injection may build SjSdkManager's whole chain (id 38), including
      // SessionHandler, DataBaseHelper and the SmartJourney service, on the calling thread.
      MainActivityMembersInjector.injectSjSdkManager(instance, appComponent.sjSdkManagerProvider.get());
      MainActivityMembersInjector.injectSnackBarManager(instance, appComponent.snackBarManagerProvider.get());
      return instance;
    }

    /**
     * Both members are app singletons, so onboarding reads and writes the same SharedPrefs object
     * the rest of the app uses.
     */
    private OnboardingActivity injectOnboardingActivity2(OnboardingActivity instance) {
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      instance.labels = appComponent.labelStoreProvider.get();
      return instance;
    }

    private WebViewDebugActivity injectWebViewDebugActivity(WebViewDebugActivity instance) {
      instance.viewModelFactory = appComponent.sharedPrefProvider.get();
      return instance;
    }




    private SplashActivity injectSplashActivity(SplashActivity instance) {

      return instance;
    }




    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    @Override
    public void inject(WebViewDebugActivity instance) {
      injectWebViewDebugActivity(instance);
    }

    @Override
    public void inject(OnboardingActivity instance) {
      injectOnboardingActivity2(instance);
    }

    @Override
    public void inject(SplashActivity instance) {
      injectSplashActivity(instance);
    }

    @Override
    public void inject(DiscountWidgetConfigActivity instance) {
      injectDiscountWidgetConfigActivity(instance);
    }

    @Override
    public void inject(InfocardWidgetConfigActivity instance) {
      injectInfocardWidgetConfigActivity(instance);
    }

    /**
     * Pairs the activity's 24 class keys with a new ViewModelCBuilder through
     * DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance. classKeys() is rebuilt on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(classKeys(), new ViewModelCBuilder(appComponent, activityRetainedComponent));
    }



    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(appComponent, activityRetainedComponent, activityCImpl);
    }





    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponent, activityRetainedComponent, activityCImpl);
    }

    /**
     * Each value comes from the matching *ViewModelKeyModule.provide(). The keys are the same 24
     * strings that ViewModelCImpl.getHiltViewModelMap() uses, and the 24 passed to MapBuilder.newMapBuilder
     * matches the entry count.
     */
    public Map<Class<?>, Boolean> classKeys() {
      // Seven entries put the literal true instead of calling a key module: the two widget config
      // view models, MySmartjourney, SjAddPaymentMethod, SjArchive, SjMyAbo and SjTicket. The
      // other seventeen call the provide() of their key module.
      return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(24).put(LazyClassKeyProvider.accountViewModel, AccountViewModelKeyModule.provide())
          .put(LazyClassKeyProvider.addKlimaticketViewModel, AddKlimaticketViewModelKeyModule.provide())
          .put(LazyClassKeyProvider.androidComponentsViewModel, AndroidComponentsViewModelKeyModule.provide()).put(LazyClassKeyProvider.ticketListViewModel, TicketListViewModelKeyModule.provide())
          .put(LazyClassKeyProvider.developerSettingsViewModel, DeveloperSettingsViewModelKeyModule.provide())
          .put(LazyClassKeyProvider.deviceTicketsViewModel, DeviceTicketsViewModelKeyModule.provide())
          .put(LazyClassKeyProvider.discountWidgetConfigViewModel, true)
          .put(LazyClassKeyProvider.elvaTiaViewModel, ElvaTiaViewModelKeyModule.provide()).put(LazyClassKeyProvider.homeViewModel, HomeViewModelKeyModule.provide())
          .put(LazyClassKeyProvider.infocardWidgetConfigViewModel, true)
          .put(LazyClassKeyProvider.loginViewModel, LoginViewModelKeyModule.provide()).put(LazyClassKeyProvider.mainViewModel, MainViewModelKeyModule.provide())
          .put(LazyClassKeyProvider.multiticketStripViewModel, MultiticketStripViewModelKeyModule.provide())
          .put(LazyClassKeyProvider.mySmartjourneyViewModel, true).put(LazyClassKeyProvider.newsletterViewModel, NewsletterViewModelKeyModule.provide())
          .put(LazyClassKeyProvider.ticketInfoCardsViewModel, TicketInfoCardsViewModelKeyModule.provide()).put(LazyClassKeyProvider.sjAddPaymentMethodViewModel, true)
          .put(LazyClassKeyProvider.sjArchiveViewModel, true).put(LazyClassKeyProvider.sjMyAboViewModel, true)
          .put(LazyClassKeyProvider.sjTicketViewModel, true)
          .put(LazyClassKeyProvider.splashViewModel, SplashViewModelKeyModule.provide()).put(LazyClassKeyProvider.termsAndConditionsViewModel, TermsAndConditionsViewModelKeyModule.provide())
          .put(LazyClassKeyProvider.webSettingsViewModel, WebSettingsViewModelKeyModule.provide()).put(LazyClassKeyProvider.webViewModel, WebViewModelKeyModule.provide()).build());
    }

    // Class names of the view models, used as lazy map keys
    private static final class LazyClassKeyProvider {
      /**
       * Same 24 strings as ViewModelCImpl's copy, listed in a different order. Order does not
       * matter, but each value must equal its counterpart there character for character.
       */
      static String accountViewModel = "at.talrerix.ts.features.account.AccountViewModel";
      static String newsletterViewModel = "app.newsletter.NewsletterDialogViewModel";
      static String sjMyAboViewModel = "at.talrerix.ts.features.smartJourney.subscription.SjMyAboViewModel";
      static String webViewModel = "at.talrerix.ts.features.web.WebViewModel";
      static String homeViewModel = "at.talrerix.ts.features.home.HomeViewModel";
      static String mySmartjourneyViewModel = "at.talrerix.ts.features.smartJourney.subscription.MySmartjourneyViewModel";
      static String termsAndConditionsViewModel = "app.newsletter.TermsAndConditionsDialogViewModel";
      static String sjArchiveViewModel = "at.talrerix.ts.features.smartJourney.archive.SjArchiveViewModel";
      static String androidComponentsViewModel = "at.talrerix.ts.features.developerSettings.AndroidComponentsViewModel";
      static String loginViewModel = "at.talrerix.ts.features.login.LoginViewModel";
      static String mainViewModel = "at.talrerix.ticketing.MainViewModel";
      static String discountWidgetConfigViewModel = "at.talrerix.ts.features.widget.discount.config.DiscountCardConfigViewModel";
      static String splashViewModel = "at.talrerix.ts.features.splash.SplashViewModel";
      static String addKlimaticketViewModel = "at.talrerix.ts.features.klimaticket.AddKlimaticketViewModel";
      static String ticketInfoCardsViewModel = "app.infocards.PastJourneyViewModel";
      static String infocardWidgetConfigViewModel = "at.talrerix.ts.features.widget.ticket.config.InfocardConfigViewModel";
      static String webSettingsViewModel = "at.talrerix.ts.features.account.WebSettingViewModel";
      static String deviceTicketsViewModel = "at.talrerix.ts.features.deviceTickets.DeviceTicketsViewModel";
      static String sjAddPaymentMethodViewModel = "at.talrerix.ts.features.smartJourney.subscription.SjAddPaymentMethodViewModel";
      static String ticketListViewModel = "currentjourney.CurrentJourneyViewModel";
      static String elvaTiaViewModel = "at.talrerix.ts.features.elvaTia.ElvaTiaViewModel";
      static String sjTicketViewModel = "at.talrerix.ts.features.smartJourney.ticket.SjTicketViewModel";
      static String developerSettingsViewModel = "at.talrerix.ts.features.developerSettings.DeveloperSettingsViewModel";
      static String multiticketStripViewModel = "at.talrerix.ts.features.stripsScreen.MultiticketStripViewModel";
    }
  }

  /**
   * One per ViewCBuilder.build(), for a view inside an activity. Every member it sets comes from
   * an app-scoped provider, so all TsTextView, TsButton and toolbar instances, for example,
   * receive one shared LabelStore.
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
     * injectDependency receives the LabelStore, injectHolder the SharedPrefs and injectPresenter
     * the DeviceInfoProvider.
     */
    private Footer injectFooter(Footer instance) {
      FooterMembersInjector.injectPresenter(instance, appComponent.deviceInfoProviderProvider.get());
      FooterMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      FooterMembersInjector.injectHolder(instance, appComponent.sharedPrefProvider.get());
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
      // injectService receives the TimeProvider here, as it also does in SightValidationView,
      // InfoCardTorreNorView and TsCalendarPageView.
      InfoCardTimeViewMembersInjector.injectService(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private InfoCardTitleView injectInfoCardTitleView(InfoCardTitleView instance) {
      InfoCardTitleViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private InfoCardTorreNorView injectInfoCardTorreNorView(InfoCardTorreNorView instance) {
      // The only view here that receives SharedPrefs, LabelStore and TimeProvider together.
      InfoCardTorreNorViewMembersInjector.injectHolder(instance, appComponent.sharedPrefProvider.get());
      InfoCardTorreNorViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      InfoCardTorreNorViewMembersInjector.injectService(instance, appComponent.timeProviderProvider.get());
      return instance;
    }

    private InfocardLockedIndicator injectInfocardLockedIndicator(InfocardLockedIndicator instance) {
      InfocardLockedIndicatorMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private InfocardWarningIndicator injectInfocardWarningIndicator(InfocardWarningIndicator instance) {
      InfocardWarningIndicatorMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    private MultiticketStripListView injectMultiticketStripListView(MultiticketStripListView instance) {
      MultiticketStripListViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    /**
     * Assigns the field directly, whereas the list view above goes through its injector class;
     * both receive the same cached LabelStore.
     */
    private MultiTicketStripView injectMultiTicketStripView(MultiTicketStripView instance) {
      instance.labels = appComponent.labelStoreProvider.get();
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

    private TsSlider injectTsSlider2(TsSlider instance) {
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

    /**
     * Three members from three sources: the cached WebResponseCache of id 14, the
     * DeviceInfoProvider assigned straight to the field, and SharedPrefs. The cache is the same
     * instance SessionHandler and the web-related view models use.
     */
    private TsWebView injectTsWebViewMembers(TsWebView instance) {
      TsWebView_MembersInjector.injectWebResponseCache(instance, appComponent.webResponseCacheProvider.get());
      instance.deviceInfoProvider = appComponent.deviceInfoProviderProvider.get();
      TsWebView_MembersInjector.injectSharedPref(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    /**
     * injectViewModel receives the TimeProvider, and injectSharedPref receives the SharedPrefs.
     */
    private VehiclesView injectVehiclesView2(VehiclesView instance) {
      VehiclesView_MembersInjector.injectViewModel(instance, appComponent.timeProviderProvider.get());
      VehiclesView_MembersInjector.injectSharedPref(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    private ConnectionView injectConnectionView(ConnectionView instance) {
      ConnectionViewMembersInjector.injectDependency(instance, appComponent.labelStoreProvider.get());
      return instance;
    }





















































    private UrlCheckWebView injectUrlCheckWebView2(UrlCheckWebView instance) {

      return instance;
    }


    @Override
    public void inject(ConnectionView instance) {
      injectConnectionView(instance);
    }

    @Override
    public void inject(Footer instance) {
      injectFooter(instance);
    }

    @Override
    public void inject(GeneralInfoView instance) {
      injectGeneralInfoView(instance);
    }

    @Override
    public void inject(InfoCardTitleView instance) {
      injectInfoCardTitleView(instance);
    }

    @Override
    public void inject(InfoCardTorreNorView instance) {
      injectInfoCardTorreNorView(instance);
    }

    @Override
    public void inject(MultiticketStripListView instance) {
      injectMultiticketStripListView(instance);
    }

    @Override
    public void inject(MultiTicketStripView instance) {
      injectMultiTicketStripView(instance);
    }

    @Override
    public void inject(SightValidationView instance) {
      injectSightValidationView(instance);
    }

    @Override
    public void inject(SjNotificationBar instance) {
      injectSjNotificationBar(instance);
    }

    @Override
    public void inject(TravellersView instance) {
      injectTravellersView(instance);
    }

    @Override
    public void inject(TsButton instance) {
      injectTsButton(instance);
    }

    @Override
    public void inject(TsCalendarPageView instance) {
      injectTsCalendarPageView(instance);
    }

    @Override
    public void inject(TsCheckBox instance) {
      injectTsCheckBox(instance);
    }

    @Override
    public void inject(TsImageButton instance) {
      injectTsImageButton(instance);
    }

    @Override
    public void inject(TsImageView instance) {
      injectTsImageView(instance);
    }

    @Override
    public void inject(TsTextInputLayout instance) {
      injectTsTextInputLayout(instance);
    }

    @Override
    public void inject(TsTextView instance) {
      injectTsTextView(instance);
    }

    @Override
    public void inject(TsToolbar instance) {
      injectTsToolbar(instance);
    }

    @Override
    public void inject(InfoCardHimView instance) {
      injectInfoCardHimView(instance);
    }

    @Override
    public void inject(InfoCardPlatformView instance) {
      injectInfoCardPlatformView(instance);
    }

    @Override
    public void inject(InfoCardTimeView instance) {
      injectInfoCardTimeView(instance);
    }

    @Override
    public void inject(InfocardLockedIndicator instance) {
      injectInfocardLockedIndicator(instance);
    }

    @Override
    public void inject(InfocardWarningIndicator instance) {
      injectInfocardWarningIndicator(instance);
    }

    @Override
    public void injectTsSlider(TsSlider instance) {
      injectTsSlider2(instance);
    }

    @Override
    public void injectVehiclesView(VehiclesView instance) {
      injectVehiclesView2(instance);
    }

    @Override
    public void injectTsWebView(TsWebView instance) {
      injectTsWebViewMembers(instance);
    }

    @Override
    public void injectUrlCheckWebView(UrlCheckWebView instance) {
      injectUrlCheckWebView2(instance);
    }
  }

  /**
   * One per fragment build, child of an ActivityCImpl. Like the view component it keeps no
   * bindings of its own: fragments get app singletons plus ErrorHandler objects constructed per
   * injection, and its view-model factory is the activity's.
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
     * injectFactory receives the LabelStore and injectOptions the SharedPrefs.
     */
    private SjTicketFragment injectSjTicketFragment(SjTicketFragment instance) {
      SjTicketFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      SjTicketFragment_MembersInjector.injectSharedPrefs(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    /**
     * injectOptions receives the Navigator and injectFactory the LabelStore.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      SplashFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      // The Navigator is the cached instance of id 43, the same object MainActivity and
      // HomeFragment receive.
      SplashFragment_MembersInjector.injectNavigator(instance, appComponent.connectivityObserverProvider.get());
      return instance;
    }

    /**
     * injectNavigator receives the LabelStore, injectFactory the SharedPrefs and injectOptions the
     * DeviceInfoProvider.
     */
    private SupportModalBottomSheet injectSupportModalBottomSheet(SupportModalBottomSheet instance) {
      // All three members are app singletons; the DeviceInfoProvider is the cached id 20 instance.
      SupportModalBottomSheet_MembersInjector.injectSharedPrefs(instance, appComponent.sharedPrefProvider.get());
      SupportModalBottomSheet_MembersInjector.injectDeviceInfoProvider(instance, appComponent.deviceInfoProviderProvider.get());
      SupportModalBottomSheet_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      return instance;
    }

    @Override
    public void injectTermsAndConditionsDialog(TermsAndConditionsDialog instance) {
      // Assigns the members directly and returns nothing, with no private helper. The
      // SnackBarManager is the cached id 37 instance.
      instance.snackBarManager = appComponent.snackBarManagerProvider.get();
      instance.eventTracker = appComponent.labelStoreProvider.get();
    }

    private TicketGalleryFragment injectFragmentE(TicketGalleryFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      instance.serverTime = appComponent.timeProviderProvider.get();
      return instance;
    }

    private TicketSettingsFragment injectTicketSettingsFragment(TicketSettingsFragment instance) {
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      instance.labels = appComponent.labelStoreProvider.get();
      return instance;
    }

    private WebFragment injectWebFragment(WebFragment instance) {
      WebFragmentMembersInjector.injectFirstDependency(instance, appComponent.labelStoreProvider.get());
      WebFragmentMembersInjector.injectSecondDependency(instance, appComponent.snackBarManagerProvider.get());
      return instance;
    }

    private WebSettingsFragment injectWebSettingsFragment(WebSettingsFragment instance) {
      instance.snackBarManager = appComponent.snackBarManagerProvider.get();
      instance.labels = appComponent.labelStoreProvider.get();
      return instance;
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      instance.labels = appComponent.labelStoreProvider.get();
      instance.deepLinkHandler = new ErrorHandler(appComponent.labelStoreProvider.get());
      instance.snackBarManager = appComponent.snackBarManagerProvider.get();
      return instance;
    }

    private AddKlimaticketFragment injectAddKlimaticketFragment(AddKlimaticketFragment instance) {
      AddKlimaticketFragmentMembersInjector.injectRepository(instance, new ErrorHandler(appComponent.labelStoreProvider.get()));
      return instance;
    }

    private AndroidComponentsFragment injectAndroidComponentsFragment(AndroidComponentsFragment instance) {
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      instance.labels = appComponent.labelStoreProvider.get();
      instance.serverTime = appComponent.timeProviderProvider.get();
      return instance;
    }

    @Override
    public void injectTicketListFragment(TicketListFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      instance.serverTime = appComponent.timeProviderProvider.get();
    }

    /**
     * Six members: a new ErrorHandler, a fresh workScheduler() result and four cached singletons.
     * Its SessionHandler and SjSdkManager are the same objects MainViewModel holds.
     */
    private DeveloperSettingsFragment injectDeveloperSettingsFragment(DeveloperSettingsFragment instance) {
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      instance.errorHandler = new ErrorHandler(appComponent.labelStoreProvider.get());
      instance.sessionHandler = appComponent.sessionHandlerProvider.get();
      instance.sjSdkManager = appComponent.sjSdkManagerProvider.get();
      instance.serverTime = appComponent.timeProviderProvider.get();
      instance.backgroundWorkScheduler = appComponent.workScheduler();
      return instance;
    }

    /**
     * PritaLiaFragment goes through DeviceTicketsSheet_MembersInjector. injectService gets the
     * LabelStore, injectFactory the Navigator and injectRepository the TimeProvider.
     */
    private PritaLiaFragment injectPritaLiaFragment(PritaLiaFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      instance.errorHandler = new ErrorHandler(appComponent.labelStoreProvider.get());
      instance.serverTime = appComponent.timeProviderProvider.get();
      return instance;
    }

    private DeviceTicketsFragment injectDeviceTicketsFragment(DeviceTicketsFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      return instance;
    }

    private ElvaTiaFragment injectElvaTiaFragment(ElvaTiaFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      return instance;
    }

    private FeatureTogglesFragment injectFeatureTogglesFragment(FeatureTogglesFragment instance) {
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      return instance;
    }

    private GeneralInfoDetailFragment injectGeneralInfoDetailFragment(GeneralInfoDetailFragment instance) {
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
     * Navigator and injectSettings the ReviewHelper.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragmentMembersInjector.injectFactory(instance, appComponent.labelStoreProvider.get());
      HomeFragmentMembersInjector.injectRepository(instance, new ErrorHandler(appComponent.labelStoreProvider.get()));
      instance.glideUtils = appComponent.networkModule.provideSessionStore(appComponent.sharedPrefProvider.get());
      HomeFragmentMembersInjector.injectHelper(instance, appComponent.timeProviderProvider.get());
      // This member and the one set through injectNavigator below both read
      // connectivityObserverProvider, so they receive the same cached Navigator object.
      instance.networkStateLiveData = appComponent.connectivityObserverProvider.get();
      HomeFragmentMembersInjector.injectSettings(instance, appComponent.reviewHelperProvider.get());
      HomeFragmentMembersInjector.injectNavigator(instance, appComponent.connectivityObserverProvider.get());
      return instance;
    }

    private LanguageSelectionFragment injectLanguageSelectionFragment(LanguageSelectionFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      return instance;
    }

    private LibrariesFragment injectLibrariesFragment(LibrariesFragment instance) {

      return instance;
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      // SharedPrefs goes through the injector class while the other two members are assigned
      // directly; ErrorHandler is new per injection and SnackBarManager is shared.
      LoginFragmentMembersInjector.injectSharedPref(instance, appComponent.sharedPrefProvider.get());
      instance.errorHandler = new ErrorHandler(appComponent.labelStoreProvider.get());
      instance.snackBarManager = appComponent.snackBarManagerProvider.get();
      return instance;
    }

    private MultiticketStripScreenFragment injectMultiticketStripScreenFragment(MultiticketStripScreenFragment instance) {
      MultiticketStripScreenFragment_MembersInjector.injectLabelStore(instance, appComponent.labelStoreProvider.get());
      MultiticketStripScreenFragment_MembersInjector.injectTimeProvider(instance, appComponent.timeProviderProvider.get());
      // Two separate ErrorHandler objects are built here, one for errorHandler and one passed to
      // injectLoginDependency; both wrap the same cached LabelStore.
      instance.errorHandler = new ErrorHandler(appComponent.labelStoreProvider.get());
      MultiticketStripScreenFragment_MembersInjector.injectLoginDependency(instance, new ErrorHandler(appComponent.labelStoreProvider.get()));
      return instance;
    }

    private MySmartjourneyFragment injectMySmartjourneyFragment2(MySmartjourneyFragment instance) {
      MySmartjourneyFragmentMembersInjector.injectLabels(instance, appComponent.labelStoreProvider.get());
      MySmartjourneyFragmentMembersInjector.injectSharedPref(instance, appComponent.sharedPrefProvider.get());
      return instance;
    }

    private MyTicketFragment injectMyTicketFragment2(MyTicketFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      return instance;
    }

    @Override
    public void injectNewsletterDialogFragment(NewsletterDialogFragment instance) {
      // Assigns directly without a private helper; the LabelStore is the app-wide cached instance.
      instance.labels = appComponent.labelStoreProvider.get();
    }

    @Override
    public void injectTicketInfoCardsFragment(TicketInfoCardsFragment instance) {
      // Same two members and sources as injectTicketListFragment.
      instance.labels = appComponent.labelStoreProvider.get();
      instance.serverTime = appComponent.timeProviderProvider.get();
    }

    private ShoppingCartFragment injectShoppingCartFragment(ShoppingCartFragment instance) {
      instance.viewModelFactory = appComponent.labelStoreProvider.get();
      return instance;
    }

    @Override
    public void inject(ShoppingCartFragment instance) {
      injectShoppingCartFragment(instance);
    }

    private SjAccountActivationFragment injectSjAccountActivationFragment(SjAccountActivationFragment instance) {
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      instance.labels = appComponent.labelStoreProvider.get();
      return instance;
    }

    private SjAddPaymentMethodFragment injectSjAddPaymentMethodFragment(SjAddPaymentMethodFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      instance.errorHandler = new ErrorHandler(appComponent.labelStoreProvider.get());
      return instance;
    }

    private SjArchiveFragment injectSjArchiveFragment(SjArchiveFragment instance) {

      instance.labels = appComponent.labelStoreProvider.get();
      // Each injection builds its own ErrorHandler around the shared LabelStore.
      instance.errorHandler = new ErrorHandler(appComponent.labelStoreProvider.get());
      return instance;
    }

    private SjBirthdateFragment injectSjBirthdateFragment(SjBirthdateFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      return instance;
    }

    private SjEditPaymentMethodFragment injectSjEditPaymentMethodFragment(SjEditPaymentMethodFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      return instance;
    }

    private SjFragment injectSjFragment(SjFragment instance) {
      // SjSdkManager is built with the same cached watcher (id 38 reads id 39), so this fragment
      // and the manager hold one SjStateWatcher instance.
      instance.sjStateWatcher = appComponent.sjStateWatcherProvider.get();
      instance.labels = appComponent.labelStoreProvider.get();
      instance.errorHandler = new ErrorHandler(appComponent.labelStoreProvider.get());
      instance.sjSdkManager = appComponent.sjSdkManagerProvider.get();
      return instance;
    }

    private SjMyAboFragment injectSjMyAboFragment(SjMyAboFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      // Each injection builds its own ErrorHandler; LabelStore and SharedPrefs are shared app
      // singletons.
      instance.errorHandler = new ErrorHandler(appComponent.labelStoreProvider.get());
      return instance;
    }

    private SjNotificationBottomSheetFragment injectSjNotificationBottomSheetFragment(SjNotificationBottomSheetFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      return instance;
    }

    private SjOnboardingFragment injectSjOnboardingFragment(SjOnboardingFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      return instance;
    }

    private SjSubscriptionSuccessFragment injectSjSubscriptionSuccessFragment(SjSubscriptionSuccessFragment instance) {
      instance.sharedPref = appComponent.sharedPrefProvider.get();
      instance.labels = appComponent.labelStoreProvider.get();
      return instance;
    }















    private ElvaTiaFragment2 injectElvaTiaFragment2(ElvaTiaFragment2 instance) {

      return instance;
    }



    private DiscountCardFragment injectDiscountCardFragment(DiscountCardFragment instance) {
      instance.labels = appComponent.labelStoreProvider.get();
      // appConfig is the static AppConfig.INSTANCE, not a provider result, so code outside this
      // graph sees the same object.
      instance.appConfig = AppConfig.INSTANCE;
      return instance;
    }









    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {

      return instance;
    }







    private SjPaymentWebviewFragment injectSjPaymentWebviewFragment(SjPaymentWebviewFragment instance) {

      return instance;
    }







    @Override
    public void inject(AccountFragment instance) {
      injectAccountFragment(instance);
    }

    @Override
    public void inject(LanguageSelectionFragment instance) {
      injectLanguageSelectionFragment(instance);
    }

    @Override
    public void inject(TicketSettingsFragment instance) {
      injectTicketSettingsFragment(instance);
    }

    @Override
    public void inject(WebSettingsFragment instance) {
      injectWebSettingsFragment(instance);
    }

    @Override
    public void inject(AndroidComponentsFragment instance) {
      injectAndroidComponentsFragment(instance);
    }

    @Override
    public void inject(DeveloperSettingsFragment instance) {
      injectDeveloperSettingsFragment(instance);
    }

    @Override
    public void inject(FeatureTogglesFragment instance) {
      injectFeatureTogglesFragment(instance);
    }

    @Override
    public void injectSheet(PritaLiaFragment instance) {
      injectPritaLiaFragment(instance);
    }

    @Override
    public void injectFragment(DeviceTicketsFragment instance) {
      injectDeviceTicketsFragment(instance);
    }

    @Override
    public void injectDialog(ElvaTiaFragment2 instance) {
      injectElvaTiaFragment2(instance);
    }

    @Override
    public void injectFragment(ElvaTiaFragment instance) {
      injectElvaTiaFragment(instance);
    }

    @Override
    public void injectSheet(DiscountCardFragment instance) {
      injectDiscountCardFragment(instance);
    }

    @Override
    public void inject(GeneralInfoDetailFragment instance) {
      injectGeneralInfoDetailFragment(instance);
    }

    @Override
    public void inject(HimDetailBottomSheet instance) {
      injectHimDetailBottomSheet(instance);
    }

    @Override
    public void inject(HomeFragment instance) {
      injectHomeFragment(instance);
    }

    @Override
    public void inject(AddKlimaticketFragment instance) {
      injectAddKlimaticketFragment(instance);
    }

    @Override
    public void inject(LibrariesFragment instance) {
      injectLibrariesFragment(instance);
    }

    @Override
    public void inject(LoginFragment instance) {
      injectLoginFragment(instance);
    }

    @Override
    public void injectMyTicketFragment(MyTicketFragment instance) {
      injectMyTicketFragment2(instance);
    }

    @Override
    public void inject(OnboardingFragment instance) {
      injectOnboardingFragment(instance);
    }

    private OnboardingPageFragment injectOnboardingPageFragment(OnboardingPageFragment instance) {
      return instance;
    }

    @Override
    public void inject(OnboardingPageFragment instance) {
      injectOnboardingPageFragment(instance);
    }

    @Override
    public void inject(SjFragment instance) {
      injectSjFragment(instance);
    }

    @Override
    public void inject(SjNotificationBottomSheetFragment instance) {
      injectSjNotificationBottomSheetFragment(instance);
    }

    @Override
    public void inject(SjArchiveFragment instance) {
      injectSjArchiveFragment(instance);
    }

    @Override
    public void injectMySmartjourneyFragment(MySmartjourneyFragment instance) {
      injectMySmartjourneyFragment2(instance);
    }

    @Override
    public void inject(SjAddPaymentMethodFragment instance) {
      injectSjAddPaymentMethodFragment(instance);
    }

    @Override
    public void inject(SjBirthdateFragment instance) {
      injectSjBirthdateFragment(instance);
    }

    @Override
    public void inject(SjAccountActivationFragment instance) {
      injectSjAccountActivationFragment(instance);
    }

    @Override
    public void inject(SjEditPaymentMethodFragment instance) {
      injectSjEditPaymentMethodFragment(instance);
    }

    @Override
    public void injectMyAboFragment(SjMyAboFragment instance) {
      injectSjMyAboFragment(instance);
    }

    @Override
    public void injectOnboardingFragment(SjOnboardingFragment instance) {
      injectSjOnboardingFragment(instance);
    }

    @Override
    public void injectPaymentWebviewFragment(SjPaymentWebviewFragment instance) {
      injectSjPaymentWebviewFragment(instance);
    }

    @Override
    public void inject(SjSubscriptionSuccessFragment instance) {
      injectSjSubscriptionSuccessFragment(instance);
    }

    @Override
    public void injectFragment(SjTicketFragment instance) {
      injectSjTicketFragment(instance);
    }

    @Override
    public void inject(SplashFragment instance) {
      injectSplashFragment(instance);
    }

    @Override
    public void injectFragment(MultiticketStripScreenFragment instance) {
      injectMultiticketStripScreenFragment(instance);
    }

    @Override
    public void inject(SupportModalBottomSheet instance) {
      injectSupportModalBottomSheet(instance);
    }

    @Override
    public void inject(WebFragment instance) {
      injectWebFragment(instance);
    }


    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(appComponent, activityRetainedComponent, activityComponent, fragmentCImpl);
    }














    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

























  }

  /**
   * Holds references to its four parent components. It declares no inject methods or providers of
   * its own.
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
   * build() builds a ViewModelCImpl from the SavedStateHandle set through savedStateHandle(...) and
   * the lifecycle holder set through viewModelLifecycle(...). Both values are passed to
   * Preconditions.checkBuilderRequirement with their classes first. Calling build() again builds
   * a separate ViewModelCImpl with new view-model providers.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    /**
     * Set only through savedStateHandle(...), which rejects null. build() checks it again in case
     * the setter was never called.
     */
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
    public FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(lifecycleHolder, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponent, activityRetainedComponent, savedStateHandle, lifecycleHolder);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycleHolder) {
      this.lifecycleHolder = Preconditions.checkNotNull(lifecycleHolder);
      return this;
    }
  }

  /**
   * build() uses the View set through view(...), passing it to Preconditions.checkBuilderRequirement
   * first. Each build() returns a new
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
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(appComponent, activityRetainedComponent, activityComponent, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Same contract as ViewCBuilder, with the fragment component added as a parent: view(...) must
   * receive a non-null View before build().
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
    public ScreenComponentBase build() {
      // Throws IllegalStateException if view(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(appComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * fragment(...) must come before build(). The setter rejects null with NullPointerException, and
   * build() throws IllegalStateException if the fragment was never set.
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
    public FeatureComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each call builds a new FragmentCImpl tied to the same activity and retained components.
      return new FragmentCImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * activity(...) followed by build() gives a new ActivityCImpl on each call, each bound to the
   * same retained component.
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
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppBaseComponent build() {
      // Throws IllegalStateException if activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Requires a SavedStateHandleHolder before build(). Each build() makes a new
   * ActivityRetainedComponentImpl with its own lifecycle provider, while app bindings stay shared.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder holder;

    private final AppComponentImpl appComponent;

    private ActivityRetainedCBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentBase build() {
      // Throws IllegalStateException when savedStateHandleHolder(...) was not called, before any
      // retained component is created.
      Preconditions.checkBuilderRequirement(holder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponent, holder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.holder = Preconditions.checkNotNull(holder);
      return this;
    }
  }
}
