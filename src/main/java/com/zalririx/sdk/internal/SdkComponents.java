/*
 * Assembles the SDK's service graph behind AppComponent. SdkComponentBuilder gathers six modules,
 * requires only SdkModule, and passes them to SdkComponentImpl. Its constructor runs
 * initFirstGroup and then initSecondGroup, which create the factories in dependency order and wrap
 * most of them in DoubleCheck.provider, so each wrapped service is built on its first get() and
 * reused afterwards. Most getters cast those cached objects to the interface types callers expect.
 * okHttpDispatcher, getSdkParameters and getHistoricalDataProvider instead call static provide
 * methods on every call. Cached providers such as clockProvider, settingsProvider and
 * sharedPreferencesProvider go to several factories, so those services work against the same
 * instances.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.api.services.HistoricalDataProvider;
import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.api.services.beout.BeOutService;
import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage;

import retrofit2.Retrofit;

/**
 * Wires the object graph behind AppComponent. Every service is held in a dagger.internal.Provider field that is
 * assigned once during construction, and the getters below read those fields. The fields are never
 * reassigned.
 */
public abstract class SdkComponents {
    /**
     * The builder's constructor is private, so this is the only way to get one.
     */
    public static SdkComponentBuilder newBuilder() {
        return new SdkComponentBuilder();
    }

    public static final class SdkComponentBuilder {
        /**
         * componentModule has no default and must be set. The other five stay null until their
         * setter runs, and build() then fills them with new default modules.
         */
        private SdkModule componentModule;
        private DatabaseFactory dataModule;
        private ServiceFactory3 storageModule;
        private AndroidModule networkModule;
        private SdkComponentFactory trackingModule;
        private LocationModule providerModule;

        private SdkComponentBuilder() {
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if setComponentModule was never
         * called. For example, newBuilder().setComponentModule(m).build() gets new
         * DatabaseFactory, ServiceFactory3, AndroidModule, SdkComponentFactory and LocationModule
         * instances. Each call makes a new SdkComponentImpl with its own set of DoubleCheck
         * providers, so a second build does not reuse the first one's cached objects.
         */
        public AppComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.componentModule, SdkModule.class);
            if (this.dataModule == null) {
                this.dataModule = new DatabaseFactory();
            }

            if (this.storageModule == null) {
                this.storageModule = new ServiceFactory3();
            }

            if (this.networkModule == null) {
                this.networkModule = new AndroidModule();
            }

            if (this.trackingModule == null) {
                this.trackingModule = new SdkComponentFactory();
            }

            if (this.providerModule == null) {
                this.providerModule = new LocationModule();
            }

            // The field names do not match the module types. dataModule is the DatabaseFactory,
            // storageModule the ServiceFactory3, networkModule the AndroidModule, trackingModule
            // the SdkComponentFactory and providerModule the LocationModule, in the order the
            // constructor expects.
            return new SdkComponentImpl(componentModule, dataModule, storageModule, networkModule, trackingModule, providerModule);
        }

        /**
         * Every setter stores its argument after Preconditions.checkNotNull and returns this for chaining. A later
         * call overwrites an earlier one.
         */
        public SdkComponentBuilder setProviderModule(LocationModule locationModule) {
            this.providerModule = dagger.internal.Preconditions.checkNotNull(locationModule);
            return this;
        }

        public SdkComponentBuilder setComponentModule(SdkModule sdkModule) {
            this.componentModule = dagger.internal.Preconditions.checkNotNull(sdkModule);
            return this;
        }

        public SdkComponentBuilder setNetworkModule(AndroidModule androidModule) {
            this.networkModule = dagger.internal.Preconditions.checkNotNull(androidModule);
            return this;
        }

        public SdkComponentBuilder setStorageModule(ServiceFactory3 serviceFactory3) {
            this.storageModule = dagger.internal.Preconditions.checkNotNull(serviceFactory3);
            return this;
        }

        public SdkComponentBuilder setTrackingModule(SdkComponentFactory sdkComponentFactory) {
            this.trackingModule = dagger.internal.Preconditions.checkNotNull(sdkComponentFactory);
            return this;
        }

        public SdkComponentBuilder setDataModule(DatabaseFactory databaseFactory) {
            this.dataModule = dagger.internal.Preconditions.checkNotNull(databaseFactory);
            return this;
        }
    }

    /**
     * After construction this class only reads its provider fields. It also reads sdkModule for
     * the getters that call static provide methods each time.
     */
    private static final class SdkComponentImpl implements AppComponent {
        private final DatabaseFactory databaseFactory;

        private final SdkModule sdkModule;
        private final SdkComponentImpl self = this;
        private dagger.internal.Provider permissionChecker;
        private dagger.internal.Provider syncSettingsProvider;
        private dagger.internal.Provider locationProvider;
        private dagger.internal.Provider dataSyncProvider;
        private dagger.internal.Provider handlerProvider;
        private dagger.internal.Provider stateProvider;
        private dagger.internal.Provider platformHandlerFactory;
        private dagger.internal.Provider appConfig;
        private dagger.internal.Provider networkInfoFactory;
        private dagger.internal.Provider durationTimer;
        private dagger.internal.Provider locationComponents;
        private dagger.internal.Provider trackerService;
        private dagger.internal.Provider dispatcherProviderFactory;
        private dagger.internal.Provider workService;
        private dagger.internal.Provider sdkService;
        private dagger.internal.Provider syncService;
        private dagger.internal.Provider preferencesStoreFactory;
        private dagger.internal.Provider cache;
        private dagger.internal.Provider locationTracker;
        private dagger.internal.Provider syncStateProvider;
        private dagger.internal.Provider trackerSourceProvider;
        private dagger.internal.Provider retrofitServiceProvider;
        private dagger.internal.Provider trackerProvider;
        private dagger.internal.Provider contextHolder;
        private dagger.internal.Provider httpClientProvider;
        private dagger.internal.Provider communityTransport;
        private dagger.internal.Provider clientServiceProvider;
        private dagger.internal.Provider apiClientProvider;
        private dagger.internal.Provider serviceProvider3;
        private dagger.internal.Provider trackingServiceProvider;
        private dagger.internal.Provider workManagerProviderFactory;
        private dagger.internal.Provider trackingSessionProvider;
        private dagger.internal.Provider workManagerProvider;
        private dagger.internal.Provider httpRequestProvider;
        private dagger.internal.Provider configProvider;
        private dagger.internal.Provider sessionProvider2;
        private dagger.internal.Provider eventBuffer;
        private dagger.internal.Provider ticker;
        private dagger.internal.Provider sessionStore;
        private dagger.internal.Provider journeyTrackingProvider;
        private dagger.internal.Provider sdkCore;
        private dagger.internal.Provider apiClient;
        private dagger.internal.Provider positionUpdatesProvider;
        private dagger.internal.Provider workManagerFacade;
        private dagger.internal.Provider eventRepository;
        private dagger.internal.Provider retrofitApiService;
        private dagger.internal.Provider instantClock;
        private dagger.internal.Provider sdkServiceProvider;
        private dagger.internal.Provider bluetoothPermissionChecker;
        private dagger.internal.Provider trackingEventProcessor;
        private dagger.internal.Provider warningsStoreProvider;
        private dagger.internal.Provider beOutSessionListener;
        private dagger.internal.Provider bluetoothServiceProvider;
        private dagger.internal.Provider tickerTwo;
        private dagger.internal.Provider stationProvider;
        private dagger.internal.Provider beOutService;
        private dagger.internal.Provider userProvider;
        private dagger.internal.Provider trackerNotReadyResolver;
        private dagger.internal.Provider uatTokenStorageProvider;
        private dagger.internal.Provider sessionService;
        private dagger.internal.Provider migrationSupport;
        private dagger.internal.Provider configProvider2;
        private dagger.internal.Provider retrofitProvider;
        private dagger.internal.Provider locationApi;
        private dagger.internal.Provider sharedPreferencesProvider;
        private dagger.internal.Provider apiServiceProvider;
        private dagger.internal.Provider customerCareProvider;
        private dagger.internal.Provider parametersStorageProvider;
        private dagger.internal.Provider preferencesProvider;
        private dagger.internal.Provider companionApi;
        private dagger.internal.Provider sdkParametersProvider;
        private dagger.internal.Provider stringProvider;
        private dagger.internal.Provider passApi;
        private dagger.internal.Provider databaseProvider;
        private dagger.internal.Provider authValidatorProvider;
        private dagger.internal.Provider companionPassManagerProvider;
        private dagger.internal.Provider headerInterceptorProvider;
        private dagger.internal.Provider unauthorizedContextProvider;
        private dagger.internal.Provider companionManager;
        private dagger.internal.Provider parameterizedApi;
        private dagger.internal.Provider authStateHolder;
        private dagger.internal.Provider apiService;
        private dagger.internal.Provider serviceProvider;
        private dagger.internal.Provider authorizedRequestBuilder;
        private dagger.internal.Provider telemetryFlusher;
        private dagger.internal.Provider requestHeadersProvider;
        private dagger.internal.Provider sdkRetrofitService;
        private dagger.internal.Provider clockProvider;
        private dagger.internal.Provider transitRetrofitService;
        private dagger.internal.Provider sessionProvider;
        private dagger.internal.Provider transitDataProvider;
        private dagger.internal.Provider trackingProvider;
        private dagger.internal.Provider trackerFactory;
        private dagger.internal.Provider context;
        private dagger.internal.Provider sessionServiceProvider;
        private dagger.internal.Provider headerInjectingInterceptorProvider;
        private dagger.internal.Provider locationState;
        private dagger.internal.Provider communityApiProvider;
        private dagger.internal.Provider deviceStateProvider;
        private dagger.internal.Provider infoHttpAdapterProvider;
        private dagger.internal.Provider repository;
        private dagger.internal.Provider settingsProvider;
        private dagger.internal.Provider contextBoundProvider;
        private dagger.internal.Provider serverClockInterceptorProvider;
        private dagger.internal.Provider storage;
        private dagger.internal.Provider syncRetrofit;
        private dagger.internal.Provider combinedStorageProvider;
        private dagger.internal.Provider userApi;
        private dagger.internal.Provider platformService;
        private dagger.internal.Provider userAuthProvider;
        private dagger.internal.Provider components;
        private dagger.internal.Provider positionStateProvider;
        private dagger.internal.Provider storageProvider;

        private SdkComponentImpl(SdkModule sdkModule, DatabaseFactory databaseFactory,
                                 ServiceFactory3 serviceFactory3, AndroidModule androidModule,
                                 SdkComponentFactory sdkComponentFactory,
                                 LocationModule locationModule) {
            // Kept because okHttpDispatcher, getSdkParameters, createSyncRetrofit and
            // getHistoricalDataProvider need the module after construction. The init methods take
            // the modules as parameters instead.
            this.sdkModule = sdkModule;
            this.databaseFactory = databaseFactory;
            // initFirstGroup has to run first. initSecondGroup passes trackingServiceProvider,
            // journeyTrackingProvider, syncRetrofit, sessionService and other fields that would
            // otherwise still be null.
            this.initFirstGroup(sdkModule, databaseFactory, serviceFactory3, androidModule,
                    sdkComponentFactory, locationModule);
            this.initSecondGroup(sdkModule, databaseFactory, serviceFactory3, androidModule,
                    sdkComponentFactory, locationModule);
        }

        @Override
        public String getDeviceId() {
            // stringProvider is DoubleCheck-wrapped over preferencesProvider, which reads the
            // shared SharedPreferences. The first call computes the id, and every later call
            // returns that same String object.
            return (String) this.stringProvider.get();
        }

        @Override
        public ZalririxSdkParametersStorage getPreferencesStorage() {
            // The same cached storage object comes back on each call. It is built on
            // sharedPreferencesProvider, the store that preferencesProvider and communityTransport
            // also receive.
            return (ZalririxSdkParametersStorage) this.parametersStorageProvider.get();
        }

        @Override
        public okhttp3.Dispatcher okHttpDispatcher() {
            // Nothing is cached here: each call runs ParametersProviderBase.resolve on sdkModule
            // again.
            return ParametersProviderBase.resolve(this.sdkModule);
        }

        @Override
        public kotlinx.coroutines.CoroutineScope getTimer() {
            // The same clockProvider object is handed to ServiceProviderFactory and
            // VehicleServiceProviderFactory as their kotlinx.coroutines.CoroutineScope argument.
            return (kotlinx.coroutines.CoroutineScope) this.clockProvider.get();
        }

        @Override
        public kotlin.jvm.functions.Function1 getAuthClient() {
            // apiClient wraps ApiClientFactory over apiClientProvider. trackingServiceProvider and
            // beOutService receive that same apiClientProvider.
            return (kotlin.jvm.functions.Function1) this.apiClient.get();
        }

        /**
         * Statements run top to bottom and each create() receives the fields' current values, so a
         * provider must be assigned above its first use. A field that is not yet assigned would
         * hand null to that factory. DoubleCheck.provider defers the wrapped factory's get() until
         * the first request and then keeps returning that result.
         */
        private void initFirstGroup(SdkModule sdkModule, DatabaseFactory databaseFactory,
                                    ServiceFactory3 serviceFactory3, AndroidModule androidModule,
                                    SdkComponentFactory sdkComponentFactory,
                                    LocationModule locationModule) {
            // Placed first because trackingProvider, userAuthProvider,
            // unauthorizedContextProvider, authStateHolder, authorizedRequestBuilder and
            // migrationSupport all take it. getZalririxServices returns this same cached object.
            this.uatTokenStorageProvider = dagger.internal.DoubleCheck.provider(UatTokenStorageProvider.create(sdkModule));
            this.configProvider2 = dagger.internal.DoubleCheck.provider(ConfigProvider2.create(sdkModule));
            // One cached SharedPreferences instance. parametersStorageProvider,
            // preferencesProvider and communityTransport each receive this provider.
            this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesProviderFactory.create(sdkModule));
            this.parametersStorageProvider = dagger.internal.DoubleCheck.provider(
                    ParametersStorageFactory.create(sdkModule, this.sharedPreferencesProvider));
            // Assigned without DoubleCheck.provider, like parameterizedApi, context, syncRetrofit and several
            // others below. Fields whose uses cast them back to a concrete factory class must stay
            // this way.
            this.sdkParametersProvider = SdkParametersProvider.create(sdkModule);
            this.databaseProvider = dagger.internal.DoubleCheck.provider(DatabaseProvider.create(sdkModule));
            // This cached interceptor is also passed to parameterizedApi, communityApiProvider,
            // syncRetrofit and retrofitProvider, and getRegistry returns it. All of them therefore
            // see one HeaderInterceptor object.
            this.headerInterceptorProvider = dagger.internal.DoubleCheck.provider(ConfigFactory2.create(sdkModule, this.sdkParametersProvider));
            // Unscoped, so each get() runs ParameterizedApiFactory anew. serviceProvider and
            // migrationSupport are DoubleCheck-wrapped, so each pulls from it once, on its own
            // first build.
            this.parameterizedApi = ParameterizedApiFactory.create(sdkModule, this.sdkParametersProvider, this.headerInterceptorProvider);
            this.serviceProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.create(sdkModule, this.parameterizedApi));
            this.requestHeadersProvider = dagger.internal.DoubleCheck.provider(OkHttpConfigProviderFactory.create(sdkModule, this.sdkParametersProvider));
            // clockProvider feeds sessionProvider, trackerProvider, eventBuffer, sessionStore,
            // sdkCore, bluetoothServiceProvider, stationProvider, syncService,
            // journeyTrackingProvider, beOutService and more. All of them get this one cached
            // object.
            this.clockProvider = dagger.internal.DoubleCheck.provider(ClockFactory.create(sdkModule));
            // Needs configProvider2, serviceProvider, sdkParametersProvider, databaseProvider and
            // clockProvider assigned above. trackingProvider and authorizedRequestBuilder then
            // reuse this cached session object.
            this.sessionProvider = dagger.internal.DoubleCheck.provider(SessionFactory.create(sdkModule, this.configProvider2, this.serviceProvider, this.sdkParametersProvider, this.databaseProvider, this.clockProvider));
            this.trackingProvider = dagger.internal.DoubleCheck.provider(TrackingFactory.create(sdkModule, this.sdkParametersProvider, this.uatTokenStorageProvider, this.requestHeadersProvider, this.sessionProvider));
            // Unscoped: every factory that takes context calls ContextProvider again when it
            // resolves it.
            this.context = ContextProvider.create(sdkModule);
            // getNetworkState returns this cached interceptor. It is built on
            // requestHeadersProvider, so that provider must come first.
            this.headerInjectingInterceptorProvider = dagger.internal.DoubleCheck.provider(RepositoryProvider.create(sdkModule, this.requestHeadersProvider));
            this.communityApiProvider = CommunityApiFactory.create(sdkModule, this.sdkParametersProvider, this.trackingProvider, this.headerInjectingInterceptorProvider, this.headerInterceptorProvider);
            // Must precede settingsProvider, whose factory takes this adapter. getEventStore
            // returns the same cached object as an HttpCallbackRegistrar.
            this.infoHttpAdapterProvider = dagger.internal.DoubleCheck.provider(HttpCallbackRegistrarProviderFactory.create(serviceFactory3, this.context, this.sdkParametersProvider, (CommunityApiFactory) this.communityApiProvider));
            // Placed directly after the adapter it depends on, because many later factories, from
            // serverClockInterceptorProvider down to beOutSessionListener, take settingsProvider.
            this.settingsProvider = dagger.internal.DoubleCheck.provider(SettingsFactory.create(sdkModule, this.infoHttpAdapterProvider));
            // Depends on settingsProvider. It then joins the interceptor set given to
            // syncRetrofit, retrofitProvider and createSyncRetrofit.
            this.serverClockInterceptorProvider = dagger.internal.DoubleCheck.provider(AuthenticationInspectorProviderFactory.create(sdkModule, this.settingsProvider));
            // Unscoped, so no single Retrofit is kept in this field. userApi, eventRepository,
            // sdkRetrofitService, transitRetrofitService, dataSyncProvider,
            // retrofitServiceProvider, retrofitApiService, beOutService, locationApi,
            // companionApi, passApi and apiService resolve it through their own factories.
            this.syncRetrofit = SyncFactory.create(sdkModule, this.sdkParametersProvider, this.trackingProvider, this.serverClockInterceptorProvider, this.headerInjectingInterceptorProvider, this.headerInterceptorProvider);
            this.userApi = UserApiFactory.create(sdkModule, this.syncRetrofit);
            // Only userProvider takes this token-storage choice.
            this.userAuthProvider = dagger.internal.DoubleCheck.provider(TokenStorageSelectionProvider.create(sdkModule, this.sdkParametersProvider, this.uatTokenStorageProvider, this.configProvider2));
            // No inputs: it is built from the static LocationVerifierProvider instance. sdkCore,
            // positionUpdatesProvider, locationComponents, sdkService and journeyTrackingProvider
            // share the cached result.
            this.positionStateProvider = dagger.internal.DoubleCheck.provider(LocationVerifierProvider.getInstance());
            this.permissionChecker = dagger.internal.DoubleCheck.provider(PermissionCheckerFactory.create(locationModule, this.context));
            // Needs permissionChecker and context assigned above it.
            this.locationProvider = dagger.internal.DoubleCheck.provider(LocationProviderFactory.create(locationModule, this.permissionChecker, this.context));
            this.handlerProvider = dagger.internal.DoubleCheck.provider(HandlerProviderFactory.create(androidModule, this.context));
            // platformHandlerFactory and networkInfoFactory stay unscoped. locationComponents and
            // sdkService therefore each resolve their own handler and network info.
            this.platformHandlerFactory = PlatformHandlerFactory.create(locationModule, this.context, this.handlerProvider);
            this.networkInfoFactory = NetworkInfoFactory.create(locationModule, this.context);
            this.locationComponents = dagger.internal.DoubleCheck.provider(LocationComponentsFactory.create(locationModule, this.context, this.settingsProvider, this.positionStateProvider, this.permissionChecker, this.locationProvider, this.platformHandlerFactory, (NetworkInfoFactory) this.networkInfoFactory));
            // Unscoped, so DispatcherProviderProviderFactory runs again for each of its consumers:
            // sdkService, stationProvider, authStateHolder, trackerService, syncService,
            // communityTransport, trackingServiceProvider, journeyTrackingProvider and
            // beOutService.
            this.dispatcherProviderFactory = DispatcherProviderProviderFactory.create(androidModule);
            // Here networkInfoFactory goes in uncast while dispatcherProviderFactory is cast to
            // its concrete factory class. That cast relies on dispatcherProviderFactory never
            // being wrapped.
            this.sdkService = dagger.internal.DoubleCheck.provider(SdkServiceFactory.create(locationModule, this.context, this.settingsProvider, this.positionStateProvider, this.permissionChecker, this.platformHandlerFactory, this.networkInfoFactory, (DispatcherProviderProviderFactory) this.dispatcherProviderFactory));
            this.preferencesStoreFactory = PreferencesStoreFactory.create(sdkComponentFactory, this.settingsProvider, this.sharedPreferencesProvider, this.context);
            // locationTracker combines locationComponents, sdkService and the raw
            // PreferencesStoreFactory. It must exist before sdkCore, which takes it.
            this.locationTracker = dagger.internal.DoubleCheck.provider(LocationTrackerFactory.create(sdkComponentFactory, this.locationComponents, this.sdkService, (PreferencesStoreFactory) this.preferencesStoreFactory));
            this.trackerSourceProvider = dagger.internal.DoubleCheck.provider(PositionStuckDetectorProvider.create(sdkModule));
            this.trackerProvider = dagger.internal.DoubleCheck.provider(TrackerProvider.create(sdkModule, this.trackerSourceProvider, this.settingsProvider, this.clockProvider));
            // databaseFactory supplies the HTTP client. clientServiceProvider is unscoped over it,
            // so serviceProvider3, stateProvider and appConfig each resolve the client service
            // through their own path.
            this.httpClientProvider = dagger.internal.DoubleCheck.provider(HttpClientProvider.create(databaseFactory, this.context));
            this.clientServiceProvider = ClientServiceProvider.create(databaseFactory, this.httpClientProvider);
            this.serviceProvider3 = dagger.internal.DoubleCheck.provider(ServiceProvider3.create(sdkModule, this.clientServiceProvider));
            // workManagerProvider, workService, sessionProvider2, ticker, workManagerFacade and
            // tickerTwo all receive this one cached work-manager source.
            this.workManagerProviderFactory = dagger.internal.DoubleCheck.provider(WorkManagerProviderFactory.create(androidModule, this.context));
            this.workManagerProvider = dagger.internal.DoubleCheck.provider(WorkManagerProvider.create(sdkModule, this.workManagerProviderFactory));
            this.configProvider = dagger.internal.DoubleCheck.provider(ConfigProvider.create(sdkModule));
            // getClock returns this object as a LifeCycleListenerRegistry. It is also passed to
            // sessionStore, stationProvider, components, syncStateProvider,
            // trackingServiceProvider, sessionProvider2 and journeyTrackingProvider.
            this.eventBuffer = dagger.internal.DoubleCheck.provider(EventBufferFactory.create(sdkComponentFactory, this.settingsProvider, this.clockProvider, this.configProvider));
            // getTelemetry returns this object as an EventSubmitter. sdkCore, dataSyncProvider,
            // trackingServiceProvider, journeyTrackingProvider and retrofitApiService receive the
            // same provider.
            this.sessionStore = dagger.internal.DoubleCheck.provider(SessionStoreProvider.create(sdkModule, this.serviceProvider3, this.workManagerProvider, this.eventBuffer, this.clockProvider));
            // Requires locationTracker, trackerProvider, sessionStore, clockProvider and
            // configProvider above it. getLocation returns this object as the PositionTracker.
            this.sdkCore = dagger.internal.DoubleCheck.provider(SdkCoreFactory.create(sdkComponentFactory, this.locationTracker, this.settingsProvider, this.positionStateProvider, this.trackerProvider, this.sdkParametersProvider, this.sessionStore, this.clockProvider, this.configProvider));
            // Built on sdkCore. Its only consumer is userProvider.
            this.positionUpdatesProvider = dagger.internal.DoubleCheck.provider(SubscriptionFilterProviderFactory.create(sdkModule, this.sdkCore, this.positionStateProvider));
            // eventRepository and instantClock are unscoped and are used only by stationProvider.
            this.eventRepository = EventRepositoryProviderFactory.create(serviceFactory3, this.syncRetrofit);
            this.instantClock = SharedComponentProvider.create(sdkModule);
            this.bluetoothPermissionChecker = dagger.internal.DoubleCheck.provider(BluetoothPermissionCheckerFactory.create(sdkModule, this.context));
            this.warningsStoreProvider = dagger.internal.DoubleCheck.provider(WarningsStoreProviderFactory.create(sdkModule));
            // bluetoothPermissionChecker and warningsStoreProvider must come before this. The
            // result is the BleFlow that stationProvider and trackingServiceProvider take.
            this.bluetoothServiceProvider = dagger.internal.DoubleCheck.provider(BluetoothServiceFactory.create(sdkModule, this.context, this.clockProvider, this.bluetoothPermissionChecker, this.warningsStoreProvider));
            // Positional wiring: sdkCore is the PositionTracker, eventBuffer the
            // LifeCycleListenerRegistry, bluetoothServiceProvider the BleFlow, clockProvider the
            // kotlinx.coroutines.CoroutineScope, and configProvider the kotlin.jvm.functions.Function1 argument. A swap only shows up as a
            // ClassCastException when get() runs.
            this.stationProvider = dagger.internal.DoubleCheck.provider(VehicleServiceProviderFactory.create(sdkModule, this.sdkCore, this.eventRepository, this.instantClock, this.eventBuffer, this.bluetoothServiceProvider, this.clockProvider, this.dispatcherProviderFactory, this.configProvider));
            // Must follow stationProvider and positionUpdatesProvider. getUser returns this cached
            // User.
            this.userProvider = dagger.internal.DoubleCheck.provider(UserFactory.create(sdkModule, this.userApi, this.userAuthProvider, this.positionUpdatesProvider, this.stationProvider));
            // Depends on userProvider, so it comes after it. authStateHolder and migrationSupport
            // take this cached session service.
            this.sessionService = dagger.internal.DoubleCheck.provider(UserSessionServiceFactory.create(sdkModule, this.sdkParametersProvider, this.configProvider2, this.databaseProvider, this.serviceProvider, this.userProvider));
            // Gets the same parameters and three interceptors as syncRetrofit except
            // trackingProvider, which is not passed here. It is unscoped.
            this.retrofitProvider = RetrofitProviderFactory.create(sdkModule, this.sdkParametersProvider, this.serverClockInterceptorProvider, this.headerInjectingInterceptorProvider, this.headerInterceptorProvider);
            // Unscoped over retrofitProvider. Only unauthorizedContextProvider consumes it.
            this.apiServiceProvider = ApiServiceFactory.create(sdkModule, this.retrofitProvider);
            this.preferencesProvider = dagger.internal.DoubleCheck.provider(PreferencesProvider.create(sdkModule, this.sharedPreferencesProvider));
            // Must follow preferencesProvider. Caching here is what makes getDeviceId return one
            // stable String.
            this.stringProvider = dagger.internal.DoubleCheck.provider(StringProvider.create(sdkModule, this.preferencesProvider));
            this.authValidatorProvider = dagger.internal.DoubleCheck.provider(AuthValidatorProvider.create(sdkModule, this.sdkParametersProvider, this.configProvider2, this.serviceProvider, this.clockProvider));
            // getUnauthorizedContext returns this object. authStateHolder and
            // journeyTrackingProvider receive it too.
            this.unauthorizedContextProvider = dagger.internal.DoubleCheck.provider(UnauthorizedContextFactory.create(sdkModule, this.apiServiceProvider, this.stringProvider, this.uatTokenStorageProvider, this.authValidatorProvider));
            // Built from the SdkComponentFactory module rather than sdkModule. getAuthStateManager
            // returns it.
            this.authStateHolder = dagger.internal.DoubleCheck.provider(SessionServiceProvider.create(sdkComponentFactory, this.uatTokenStorageProvider, this.configProvider2, this.sessionService, this.unauthorizedContextProvider, this.clockProvider, this.dispatcherProviderFactory));
            this.authorizedRequestBuilder = dagger.internal.DoubleCheck.provider(TrackerFactory.create(sdkModule, this.context, this.sdkParametersProvider, this.uatTokenStorageProvider, this.configProvider2, this.sessionProvider));
            this.sdkRetrofitService = RetrofitServiceFactory2.create(sdkModule, this.syncRetrofit);
            this.transitRetrofitService = CommunityPagesApiProviderFactory.create(sdkModule, this.syncRetrofit);
            // The sdkRetrofitService and transitRetrofitService above are unscoped. The cast needs
            // transitRetrofitService to remain the raw CommunityPagesApiProviderFactory.
            this.transitDataProvider = dagger.internal.DoubleCheck.provider(StateMachineFactory.create(sdkModule, this.sdkRetrofitService, (CommunityPagesApiProviderFactory) this.transitRetrofitService));
            // The context-and-settings services from here down to platformService exist so that
            // components can aggregate them.
            this.trackerFactory = dagger.internal.DoubleCheck.provider(TrackerFactoryProvider.create(sdkComponentFactory, this.context, this.settingsProvider));
            this.sessionServiceProvider = dagger.internal.DoubleCheck.provider(SessionServiceFactory.create(sdkComponentFactory, this.context, this.settingsProvider, this.configProvider));
            this.locationState = dagger.internal.DoubleCheck.provider(LocationStateFactory.create(sdkComponentFactory, this.context, this.settingsProvider));
            this.deviceStateProvider = dagger.internal.DoubleCheck.provider(SessionControllerProviderFactory.create(sdkModule, this.context, this.settingsProvider));
            this.repository = dagger.internal.DoubleCheck.provider(RepositoryFactory.create(sdkModule, this.settingsProvider));
            this.contextBoundProvider = dagger.internal.DoubleCheck.provider(ContextBoundProvider.create(sdkModule, this.context, this.settingsProvider));
            this.storage = dagger.internal.DoubleCheck.provider(StorageFactory2.create(sdkModule, this.context, this.settingsProvider));
            this.combinedStorageProvider = dagger.internal.DoubleCheck.provider(AutoInitServiceProviderFactory.create(sdkModule, this.contextBoundProvider, this.storage));
            this.platformService = dagger.internal.DoubleCheck.provider(ServiceProvider.create(sdkComponentFactory, this.context, this.settingsProvider));
            // The trackerFactory, sessionServiceProvider, sdkCore, locationState, eventBuffer,
            // deviceStateProvider, repository, combinedStorageProvider and platformService
            // providers must all be assigned above. getComponentRegistry returns this aggregate.
            this.components = dagger.internal.DoubleCheck.provider(ComponentAggregateFactory.create(sdkModule, this.trackerFactory, this.sessionServiceProvider, this.sdkCore, this.locationState, this.eventBuffer, this.deviceStateProvider, this.repository, this.combinedStorageProvider, this.platformService));
            this.storageProvider = dagger.internal.DoubleCheck.provider(StorageFactory.create(sdkModule, this.context));
            this.syncSettingsProvider = dagger.internal.DoubleCheck.provider(AuthorizationClickBroadcastReceiverProviderFactory.create(sdkModule));
            // Unscoped. syncStateProvider, trackingServiceProvider and trackerNotReadyResolver
            // therefore each resolve their own instance from syncRetrofit, storageProvider,
            // syncSettingsProvider, sessionStore and clockProvider.
            this.dataSyncProvider = TrackingHttpApiProviderFactory.create(serviceFactory3, this.syncRetrofit, this.storageProvider, this.syncSettingsProvider, this.sessionStore, this.clockProvider);
            // stateProvider and appConfig are unscoped over clientServiceProvider. appConfig feeds
            // trackingServiceProvider, sdkServiceProvider and trackingEventProcessor.
            this.stateProvider = StateFactory.create(sdkModule, this.clientServiceProvider);
            this.appConfig = ConfigFactory.create(sdkModule, this.clientServiceProvider);
            this.durationTimer = dagger.internal.DoubleCheck.provider(DurationTimerFactory.create(sdkModule, this.context, this.settingsProvider));
            this.trackerService = dagger.internal.DoubleCheck.provider(ServiceFactory2.create(sdkModule, this.settingsProvider, this.trackerFactory, this.clockProvider, this.dispatcherProviderFactory));
            this.workService = dagger.internal.DoubleCheck.provider(WorkManagerFactory.create(sdkModule, this.workManagerProviderFactory));
            // workService fills the ClockSource2 slot and clockProvider the kotlinx.coroutines.CoroutineScope slot of
            // ServiceProviderFactory.
            this.syncService = dagger.internal.DoubleCheck.provider(ServiceProviderFactory.create(sdkModule, this.warningsStoreProvider, this.workService, this.clockProvider, this.dispatcherProviderFactory));
            this.cache = dagger.internal.DoubleCheck.provider(CacheFactory.create(sdkModule, this.settingsProvider, this.context));
            // Needs dataSyncProvider, eventBuffer and clockProvider. journeyTrackingProvider and
            // trackerNotReadyResolver share the cached result.
            this.syncStateProvider = dagger.internal.DoubleCheck.provider(TrackerActiveMonitorProvider.create(sdkModule, this.dataSyncProvider, this.eventBuffer, this.clockProvider));
            this.retrofitServiceProvider = dagger.internal.DoubleCheck.provider(RetrofitServiceProvider.create(serviceFactory3, this.syncRetrofit));
            this.contextHolder = dagger.internal.DoubleCheck.provider(ContextHolderFactory.create(this.context));
            // Despite the factory name, this yields the MotionDataVersionStore made by
            // createMotionDataRepository over the shared SharedPreferences.
            this.communityTransport = dagger.internal.DoubleCheck.provider(PreferencesProviderFactory.create(sdkModule, this.sharedPreferencesProvider, this.dispatcherProviderFactory));
            this.apiClientProvider = dagger.internal.DoubleCheck.provider(ApiClientProvider.create(sdkModule));
            // Every one of its inputs is assigned above. As with stationProvider, position in this
            // argument list alone decides which provider fills which parameter, and a mismatch
            // surfaces only as ClassCastException on the first get().
            this.trackingServiceProvider = dagger.internal.DoubleCheck.provider(TrackingServiceFactory.create(sdkModule, this.context, this.dataSyncProvider, this.stateProvider, this.appConfig, this.components, this.durationTimer, this.trackerService, this.syncService, this.warningsStoreProvider, this.cache, this.trackerProvider, this.clockProvider, this.settingsProvider, this.syncStateProvider, this.retrofitServiceProvider, this.sessionStore, this.bluetoothServiceProvider, this.eventBuffer, this.contextHolder, this.communityTransport, this.configProvider, this.dispatcherProviderFactory, this.apiClientProvider));
            // Must follow trackingServiceProvider and components. sessionProvider2 and
            // journeyTrackingProvider take it.
            this.trackingSessionProvider = dagger.internal.DoubleCheck.provider(TrackerControllerProvider.create(sdkModule, this.trackingServiceProvider, this.settingsProvider, this.components));
            // Unscoped over infoHttpAdapterProvider and configProvider. Only
            // journeyTrackingProvider uses it.
            this.httpRequestProvider = HttpRequestProvider.create(sdkModule, this.infoHttpAdapterProvider, this.configProvider);
            this.sessionProvider2 = dagger.internal.DoubleCheck.provider(SessionProvider.create(sdkModule, this.eventBuffer, this.trackingSessionProvider, this.workManagerProviderFactory));
            this.ticker = dagger.internal.DoubleCheck.provider(WorkerFactory.create(sdkModule, this.workManagerProviderFactory));
            // No module is passed to this factory. Its inputs include trackingSessionProvider,
            // stationProvider, sessionProvider2 and ticker, so it sits after all of them.
            // journeyTracking and getHistoricalDataProvider read this cached object.
            this.journeyTrackingProvider = dagger.internal.DoubleCheck.provider(JourneyTrackingFactory.create(this.trackingSessionProvider, this.stationProvider, this.sdkCore, this.sessionServiceProvider, this.eventBuffer, this.httpRequestProvider, this.settingsProvider, this.locationState, this.deviceStateProvider, this.repository, this.permissionChecker, this.positionStateProvider, this.warningsStoreProvider, this.syncStateProvider, this.trackingServiceProvider, this.sessionProvider2, this.clockProvider, this.ticker, this.unauthorizedContextProvider, this.sessionStore, this.dispatcherProviderFactory, this.configProvider));
            this.apiClient = dagger.internal.DoubleCheck.provider(ApiClientFactory.create(sdkModule, this.apiClientProvider));
            this.workManagerFacade = dagger.internal.DoubleCheck.provider(WorkerProvider.create(sdkModule, this.workManagerProviderFactory));
            // Unscoped. sdkServiceProvider casts it back to RetrofitServiceFactory, while
            // trackerNotReadyResolver takes it uncast.
            this.retrofitApiService = RetrofitServiceFactory.create(sdkModule, this.syncRetrofit, this.settingsProvider, this.storageProvider, this.sessionStore);
            this.sdkServiceProvider = dagger.internal.DoubleCheck.provider(ServiceProvider2.create(sdkModule, this.appConfig, (RetrofitServiceFactory) this.retrofitApiService, this.journeyTrackingProvider, this.configProvider));
            // Comes last in this group because it needs sdkServiceProvider, which in turn pulls
            // journeyTrackingProvider. getTrackerOperations returns it.
            this.trackingEventProcessor = dagger.internal.DoubleCheck.provider(TrackingEventProcessorFactory.create(sdkModule, this.appConfig, this.sdkServiceProvider));
        }

        /**
         * Runs after initFirstGroup and reads its fields, including trackingServiceProvider,
         * journeyTrackingProvider, syncRetrofit, sessionService, preferencesProvider and
         * parameterizedApi.
         */
        private void initSecondGroup(SdkModule sdkModule, DatabaseFactory databaseFactory,
                                     ServiceFactory3 serviceFactory3, AndroidModule androidModule,
                                     SdkComponentFactory sdkComponentFactory,
                                     LocationModule locationModule) {
            // Placed first in this group because tickerTwo and beOutService both take it.
            // getBeOutSessionListener returns it.
            this.beOutSessionListener = dagger.internal.DoubleCheck.provider(BeOutTrackingServicePortProvider.create(sdkModule, this.trackingServiceProvider, this.journeyTrackingProvider, this.settingsProvider));
            // tickerTwo is a separate instance from ticker. getTokenStore returns this one, and
            // getTokens returns the other.
            this.tickerTwo = dagger.internal.DoubleCheck.provider(WorkManagerFactory2.create(sdkModule, this.workManagerProviderFactory, this.beOutSessionListener));
            // Needs beOutSessionListener and tickerTwo above. beOutService() returns it.
            this.beOutService = dagger.internal.DoubleCheck.provider(BeOutServiceProvider.create(sdkModule, this.context, this.syncRetrofit, this.beOutSessionListener, this.tickerTwo, this.apiClientProvider, this.clockProvider, this.dispatcherProviderFactory));
            // Shares dataSyncProvider, retrofitApiService and syncStateProvider with the first
            // group. getNotReadyResolver returns it.
            this.trackerNotReadyResolver = dagger.internal.DoubleCheck.provider(TrackingBridgeFactory.create(sdkModule, this.dataSyncProvider, this.retrofitApiService, this.syncStateProvider, this.clockProvider));
            // Takes the unscoped sdkParametersProvider and parameterizedApi.
            // getOpenIdConnectMigration returns this cached object.
            this.migrationSupport = dagger.internal.DoubleCheck.provider(MigrationSupportProvider.create(sdkModule, this.sdkParametersProvider, this.uatTokenStorageProvider, this.configProvider2, this.preferencesProvider, this.parameterizedApi, this.sessionService, this.clockProvider));
            // locationApi is assigned inside the argument expression, so the field is set before
            // CustomerCareServiceProvider.create runs. It stays unscoped.
            this.customerCareProvider = dagger.internal.DoubleCheck.provider(CustomerCareServiceProvider.create(sdkModule, this.locationApi = LocationApiProvider.create(sdkModule, this.syncRetrofit)));
            // Unscoped. The mapper comes from the static CompanionMapperProvider instance.
            this.companionApi = CompanionRepositoryProviderFactory.create(sdkModule, this.syncRetrofit, CompanionMapperProvider.getInstance());
            // passApi is unscoped. companionPassManagerProvider caches the first manager built
            // from it, and companionManager receives that cached manager.
            this.passApi = SessionProviderFactory.create(sdkModule, this.syncRetrofit);
            this.companionPassManagerProvider = dagger.internal.DoubleCheck.provider(CompanionPassManagerFactory.create(sdkModule, this.passApi));
            // getCompanionManager returns this cached object.
            this.companionManager = dagger.internal.DoubleCheck.provider(CompanionManagerProvider.create(sdkModule, V1ComponentProvider.getInstance(), this.companionApi, this.companionPassManagerProvider));
            this.apiService = dagger.internal.DoubleCheck.provider(ApiServiceProvider.create(sdkModule, this.syncRetrofit));
            // Needs apiService above and shares serviceProvider3 with sessionStore. getSettings
            // returns it.
            this.telemetryFlusher = dagger.internal.DoubleCheck.provider(TelemetryFlusherFactory.create(sdkModule, this.serviceProvider3, this.apiService));
        }

        /**
         * Not cached. Each call wraps a Retrofit from createSyncRetrofit with
         * SyncProvider.provide, independent of the syncRetrofit field.
         */
        private HttpCallbacks httpCallbacks() {
            return SyncProvider.provide(this.sdkModule, this.createSyncRetrofit());
        }

        /**
         * Passes the cached interceptors in the same order SyncFactory.create receives them, with
         * parameters from SdkParametersProvider.parametersOf. trackingProvider is cast only to
         * okhttp3.Interceptor.
         */
        private Retrofit createSyncRetrofit() {
            return SyncFactory.provideSync(this.sdkModule, SdkParametersProvider.parametersOf(this.sdkModule), (okhttp3.Interceptor) this.trackingProvider.get(), (ServerClockInterceptor) this.serverClockInterceptorProvider.get(), (HeaderInjectingInterceptor) this.headerInjectingInterceptorProvider.get(), (HeaderInterceptor) this.headerInterceptorProvider.get());
        }

        /**
         * Like httpCallbacks, it calls createSyncRetrofit again rather than reusing a Retrofit.
         */
        private HttpRequester httpRequester() {
            return QualifiedProviderBase.provideQualified(this.sdkModule, this.createSyncRetrofit());
        }

        @Override
        public ComponentRegistry getComponentRegistry() {
            // Same aggregate object on each call.
            return (ComponentRegistry) this.components.get();
        }

        @Override
        public BeOutSessionListener getBeOutSessionListener() {
            return (BeOutSessionListener) this.beOutSessionListener.get();
        }

        @Override
        public ZalririxSdkParameters getSdkParameters() {
            return SdkParametersProvider.parametersOf(this.sdkModule);
        }

        @Override
        public TrackerOperations getTrackerOperations() {
            // The first call here builds trackingEventProcessor and, through sdkServiceProvider,
            // journeyTrackingProvider with its whole dependency chain.
            return (TrackerOperations) this.trackingEventProcessor.get();
        }

        @Override
        public BeOutService beOutService() {
            return (BeOutService) this.beOutService.get();
        }

        @Override
        public User getUser() {
            return (User) this.userProvider.get();
        }

        @Override
        public EventSubmitter getTelemetry() {
            // Returns sessionStore, the object that also receives events from sdkCore and
            // journeyTrackingProvider.
            return (EventSubmitter) this.sessionStore.get();
        }

        @Override
        public TelemetryFlusher getSettings() {
            return (TelemetryFlusher) this.telemetryFlusher.get();
        }

        @Override
        public ClockSource2 getTokens() {
            // ticker, built by WorkerFactory, as opposed to tickerTwo from getTokenStore.
            return (ClockSource2) this.ticker.get();
        }

        @Override
        public PositionTracker getLocation() {
            // The same sdkCore instance serves as the PositionTracker for stationProvider and
            // journeyTrackingProvider.
            return (PositionTracker) this.sdkCore.get();
        }

        @Override
        public TrackerNotReadyResolver getNotReadyResolver() {
            return (TrackerNotReadyResolver) this.trackerNotReadyResolver.get();
        }

        @Override
        public CheckInStationResolver getStationProvider() {
            return (CheckInStationResolver) this.stationProvider.get();
        }

        @Override
        public LifeCycleListenerRegistry getClock() {
            return (LifeCycleListenerRegistry) this.eventBuffer.get();
        }

        @Override
        public JourneyTrackingImpl journeyTracking() {
            // journeyTrackingProvider is cached, so this and getHistoricalDataProvider hand out
            // one JourneyTrackingImpl.
            return (JourneyTrackingImpl) this.journeyTrackingProvider.get();
        }

        @Override
        public HistoricalDataProvider getHistoricalDataProvider() {
            // Each call runs createSyncRetrofit twice, once through httpCallbacks and once through
            // httpRequester, then builds a new provider. Only the JourneyTrackingImpl argument is
            // shared.
            return HistoricalDataProviderFactory.provide(this.sdkModule, this.httpCallbacks(), this.httpRequester(), (JourneyTrackingImpl) this.journeyTrackingProvider.get());
        }

        @Override
        public OpenIDConnectMigrationSupport getOpenIdConnectMigration() {
            return (OpenIDConnectMigrationSupport) this.migrationSupport.get();
        }

        @Override
        public ClockSource2 getTokenStore() {
            return (ClockSource2) this.tickerTwo.get();
        }

        @Override
        public CompanionManager getCompanionManager() {
            return (CompanionManager) this.companionManager.get();
        }

        @Override
        public AuthStateHolder getAuthStateManager() {
            return (AuthStateHolder) this.authStateHolder.get();
        }

        @Override
        public HeaderInterceptor getRegistry() {
            return (HeaderInterceptor) this.headerInterceptorProvider.get();
        }

        @Override
        public AuthorizationTokenBroadcaster getZalririxServices() {
            // The AuthorizationTokenBroadcaster is the token-storage object also given to
            // trackingProvider, userAuthProvider and the auth services.
            return (AuthorizationTokenBroadcaster) this.uatTokenStorageProvider.get();
        }

        @Override
        public CustomerCareProvider getCustomerCareProvider() {
            return (CustomerCareProvider) this.customerCareProvider.get();
        }

        @Override
        public TransitDataProviderImpl transitDataProvider() {
            // Needs the sdkRetrofitService and transitRetrofitService chain from syncRetrofit on
            // first use.
            return (TransitDataProviderImpl) this.transitDataProvider.get();
        }

        @Override
        public HeaderInjectingInterceptor getNetworkState() {
            return (HeaderInjectingInterceptor) this.headerInjectingInterceptorProvider.get();
        }

        @Override
        public UnauthorizedContext getUnauthorizedContext() {
            return (UnauthorizedContext) this.unauthorizedContextProvider.get();
        }

        @Override
        public AuthorizedRequestBuilder getRequestBuilder() {
            return (AuthorizedRequestBuilder) this.authorizedRequestBuilder.get();
        }

        @Override
        public TrackerDurationService getTrackingState() {
            // Returns workManagerFacade, built by WorkerProvider over workManagerProviderFactory.
            return (TrackerDurationService) this.workManagerFacade.get();
        }

        @Override
        public HttpCallbackRegistrar getEventStore() {
            return (HttpCallbackRegistrar) this.infoHttpAdapterProvider.get();
        }
    }
}
