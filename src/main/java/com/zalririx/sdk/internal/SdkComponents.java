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
 * Wires the object graph behind AppComponent. Every service is held in a k6.f_2 field that is
 * assigned once during construction, and the getters below read those fields. The fields are never
 * reassigned.
 */
public abstract class SdkComponents {
    /**
     * Each builder starts empty. Only the SdkModule has to be supplied before build().
     */
    public static SdkComponentBuilder newBuilder() {
        return new SdkComponentBuilder();
    }

    /**
     * Holds the six modules that feed the factories. Field names do not follow the types:
     * dataModule holds the DatabaseFactory and storageModule the ServiceFactory3, so match them by
     * type.
     */
    public static final class SdkComponentBuilder {
        private SdkModule componentModule;
        private DatabaseFactory dataModule;
        private ServiceFactory3 storageModule;
        private AndroidModule networkModule;
        private SdkComponentFactory trackingModule;
        private LocationModule providerModule;

        private SdkComponentBuilder() {
        }

        /**
         * Unset modules other than componentModule are replaced by fresh defaults and stored back
         * into the builder. A second build() on the same builder therefore hands the same module
         * instances to the second component.
         */
        public AppComponent build() {
            // componentModule is the only module with no fallback instance, so it is checked
            // against SdkModule.class here instead of being defaulted.
            k6.e_2.a(this.componentModule, SdkModule.class);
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

            // Arguments are positional. The SdkModule goes first, then the DatabaseFactory,
            // matching the SdkComponentImpl constructor.
            return new SdkComponentImpl(componentModule, dataModule, storageModule, networkModule, trackingModule, providerModule);
        }

        /**
         * Every setter stores its argument after k6.e_2.b and returns this for chaining. A later
         * call overwrites an earlier one.
         */
        public SdkComponentBuilder setProviderModule(LocationModule locationModule) {
            this.providerModule = k6.e_2.b(locationModule);
            return this;
        }

        public SdkComponentBuilder setComponentModule(SdkModule sdkModule) {
            this.componentModule = k6.e_2.b(sdkModule);
            return this;
        }

        public SdkComponentBuilder setNetworkModule(AndroidModule androidModule) {
            this.networkModule = k6.e_2.b(androidModule);
            return this;
        }

        public SdkComponentBuilder setStorageModule(ServiceFactory3 serviceFactory3) {
            this.storageModule = k6.e_2.b(serviceFactory3);
            return this;
        }

        public SdkComponentBuilder setTrackingModule(SdkComponentFactory sdkComponentFactory) {
            this.trackingModule = k6.e_2.b(sdkComponentFactory);
            return this;
        }

        public SdkComponentBuilder setDataModule(DatabaseFactory databaseFactory) {
            this.dataModule = k6.e_2.b(databaseFactory);
            return this;
        }
    }

    /**
     * The concrete graph. Field names do not always describe what they hold, so go by the factory
     * assigned to each field. For example, stationProvider holds a CheckInStationResolver and
     * ticker holds WorkerFactory's output.
     */
    private static final class SdkComponentImpl implements AppComponent {
        private final DatabaseFactory databaseFactory;

        private final SdkModule sdkModule;
        private final SdkComponentImpl self = this;
        private k6.f_2 permissionChecker;
        private k6.f_2 syncSettingsProvider;
        private k6.f_2 locationProvider;
        private k6.f_2 dataSyncProvider;
        private k6.f_2 handlerProvider;
        private k6.f_2 stateProvider;
        private k6.f_2 platformHandlerFactory;
        private k6.f_2 appConfig;
        private k6.f_2 networkInfoFactory;
        private k6.f_2 durationTimer;
        private k6.f_2 locationComponents;
        private k6.f_2 trackerService;
        private k6.f_2 dispatcherProviderFactory;
        private k6.f_2 workService;
        private k6.f_2 sdkService;
        private k6.f_2 syncService;
        private k6.f_2 preferencesStoreFactory;
        private k6.f_2 cache;
        private k6.f_2 locationTracker;
        private k6.f_2 syncStateProvider;
        private k6.f_2 trackerSourceProvider;
        private k6.f_2 retrofitServiceProvider;
        private k6.f_2 trackerProvider;
        private k6.f_2 contextHolder;
        private k6.f_2 httpClientProvider;
        private k6.f_2 communityTransport;
        private k6.f_2 clientServiceProvider;
        private k6.f_2 apiClientProvider;
        private k6.f_2 serviceProvider3;
        private k6.f_2 trackingServiceProvider;
        private k6.f_2 workManagerProviderFactory;
        private k6.f_2 trackingSessionProvider;
        private k6.f_2 workManagerProvider;
        private k6.f_2 httpRequestProvider;
        private k6.f_2 configProvider;
        private k6.f_2 sessionProvider2;
        private k6.f_2 eventBuffer;
        private k6.f_2 ticker;
        private k6.f_2 sessionStore;
        private k6.f_2 journeyTrackingProvider;
        private k6.f_2 sdkCore;
        private k6.f_2 apiClient;
        private k6.f_2 positionUpdatesProvider;
        private k6.f_2 workManagerFacade;
        private k6.f_2 eventRepository;
        private k6.f_2 retrofitApiService;
        private k6.f_2 instantClock;
        private k6.f_2 sdkServiceProvider;
        private k6.f_2 bluetoothPermissionChecker;
        private k6.f_2 trackingEventProcessor;
        private k6.f_2 warningsStoreProvider;
        private k6.f_2 beOutSessionListener;
        private k6.f_2 bluetoothServiceProvider;
        private k6.f_2 tickerTwo;
        private k6.f_2 stationProvider;
        private k6.f_2 beOutService;
        private k6.f_2 userProvider;
        private k6.f_2 trackerNotReadyResolver;
        private k6.f_2 uatTokenStorageProvider;
        private k6.f_2 sessionService;
        private k6.f_2 migrationSupport;
        private k6.f_2 configProvider2;
        private k6.f_2 retrofitProvider;
        private k6.f_2 locationApi;
        private k6.f_2 sharedPreferencesProvider;
        private k6.f_2 apiServiceProvider;
        private k6.f_2 customerCareProvider;
        private k6.f_2 parametersStorageProvider;
        private k6.f_2 preferencesProvider;
        private k6.f_2 companionApi;
        private k6.f_2 sdkParametersProvider;
        private k6.f_2 stringProvider;
        private k6.f_2 passApi;
        private k6.f_2 databaseProvider;
        private k6.f_2 authValidatorProvider;
        private k6.f_2 companionPassManagerProvider;
        private k6.f_2 headerInterceptorProvider;
        private k6.f_2 unauthorizedContextProvider;
        private k6.f_2 companionManager;
        private k6.f_2 parameterizedApi;
        private k6.f_2 authStateHolder;
        private k6.f_2 apiService;
        private k6.f_2 serviceProvider;
        private k6.f_2 authorizedRequestBuilder;
        private k6.f_2 telemetryFlusher;
        private k6.f_2 requestHeadersProvider;
        private k6.f_2 sdkRetrofitService;
        private k6.f_2 clockProvider;
        private k6.f_2 transitRetrofitService;
        private k6.f_2 sessionProvider;
        private k6.f_2 transitDataProvider;
        private k6.f_2 trackingProvider;
        private k6.f_2 trackerFactory;
        private k6.f_2 context;
        private k6.f_2 sessionServiceProvider;
        private k6.f_2 headerInjectingInterceptorProvider;
        private k6.f_2 locationState;
        private k6.f_2 communityApiProvider;
        private k6.f_2 deviceStateProvider;
        private k6.f_2 infoHttpAdapterProvider;
        private k6.f_2 repository;
        private k6.f_2 settingsProvider;
        private k6.f_2 contextBoundProvider;
        private k6.f_2 serverClockInterceptorProvider;
        private k6.f_2 storage;
        private k6.f_2 syncRetrofit;
        private k6.f_2 combinedStorageProvider;
        private k6.f_2 userApi;
        private k6.f_2 platformService;
        private k6.f_2 userAuthProvider;
        private k6.f_2 components;
        private k6.f_2 positionStateProvider;
        private k6.f_2 storageProvider;

        /**
         * The two init calls must run in this order. initSecondGroup reads
         * trackingServiceProvider, journeyTrackingProvider, retrofitApiService, syncRetrofit and
         * other fields that only initFirstGroup assigns.
         */
        private SdkComponentImpl(SdkModule sdkModule, DatabaseFactory databaseFactory,
                                 ServiceFactory3 serviceFactory3, AndroidModule androidModule,
                                 SdkComponentFactory sdkComponentFactory,
                                 LocationModule locationModule) {
            this.sdkModule = sdkModule;
            this.databaseFactory = databaseFactory;
            this.initFirstGroup(sdkModule, databaseFactory, serviceFactory3, androidModule,
                    sdkComponentFactory, locationModule);
            this.initSecondGroup(sdkModule, databaseFactory, serviceFactory3, androidModule,
                    sdkComponentFactory, locationModule);
        }

        @Override
        public String getAppId() {
            // The app id comes from stringProvider, which is built on preferencesProvider and
            // therefore on the SharedPreferences from sharedPreferencesProvider.
            return (String) this.stringProvider.get();
        }

        @Override
        public ZalririxSdkParametersStorage getPreferencesStorage() {
            return (ZalririxSdkParametersStorage) this.parametersStorageProvider.get();
        }

        @Override
        public t8.k_2 getCheckoutRepo() {
            // Resolved from sdkModule on every call rather than held in a field.
            return ParametersProviderBase.resolve(this.sdkModule);
        }

        @Override
        public b8.N_2 getTimer() {
            // The same clockProvider object is handed to ServiceProviderFactory and
            // VehicleServiceProviderFactory as their b8.N_2 argument.
            return (b8.N_2) this.clockProvider.get();
        }

        @Override
        public A6.l_2 getAuthClient() {
            return (A6.l_2) this.apiClient.get();
        }

        /**
         * Order rule: Java passes the current field value, so each field must be assigned before
         * any later line passes it to a factory. Moving a line above its inputs hands that factory
         * null.
         */
        private void initFirstGroup(SdkModule sdkModule, DatabaseFactory databaseFactory,
                                    ServiceFactory3 serviceFactory3, AndroidModule androidModule,
                                    SdkComponentFactory sdkComponentFactory,
                                    LocationModule locationModule) {
            this.uatTokenStorageProvider = k6.b_2.a(UatTokenStorageFactory.create(sdkModule));
            this.configProvider2 = k6.b_2.a(ConfigProvider2.create(sdkModule));
            this.sharedPreferencesProvider = k6.b_2.a(SharedPreferencesProviderFactory.create(sdkModule));
            this.parametersStorageProvider = k6.b_2.a(
                    ParametersStorageFactory.create(sdkModule, this.sharedPreferencesProvider));
            // Assigned without k6.b_2.a, like parameterizedApi, context, syncRetrofit and several
            // others below. Fields whose uses cast them back to a concrete factory class must stay
            // this way.
            this.sdkParametersProvider = SdkParametersProvider.of(sdkModule);
            this.databaseProvider = k6.b_2.a(DatabaseProvider.create(sdkModule));
            this.headerInterceptorProvider = k6.b_2.a(ConfigFactory2.provideConfig(sdkModule, this.sdkParametersProvider));
            // Also read by initSecondGroup for migrationSupport, so it must be assigned here.
            this.parameterizedApi = ParameterizedApiFactory.create(sdkModule, this.sdkParametersProvider, this.headerInterceptorProvider);
            this.serviceProvider = k6.b_2.a(ServiceFactory.create(sdkModule, this.parameterizedApi));
            this.requestHeadersProvider = k6.b_2.a(RequestHeadersFactory.create(sdkModule, this.sdkParametersProvider));
            this.clockProvider = k6.b_2.a(ClockFactory.create(sdkModule));
            this.sessionProvider = k6.b_2.a(SessionFactory.create(sdkModule, this.configProvider2, this.serviceProvider, this.sdkParametersProvider, this.databaseProvider, this.clockProvider));
            this.trackingProvider = k6.b_2.a(TrackingFactory.provideTracking(sdkModule, this.sdkParametersProvider, this.uatTokenStorageProvider, this.requestHeadersProvider, this.sessionProvider));
            this.context = ContextProvider.create(sdkModule);
            this.headerInjectingInterceptorProvider = k6.b_2.a(HeaderInjectingInterceptorFactory.create(sdkModule, this.requestHeadersProvider));
            // The info adapter factory takes this as a CommunityApiFactory, so the field must keep
            // holding the object returned by provideCommunityApi.
            this.communityApiProvider = CommunityApiFactory.provideCommunityApi(sdkModule, this.sdkParametersProvider, this.trackingProvider, this.headerInjectingInterceptorProvider, this.headerInterceptorProvider);
            this.infoHttpAdapterProvider = k6.b_2.a(InfoHttpAdapterFactory.create(serviceFactory3, this.context, this.sdkParametersProvider, (CommunityApiFactory) this.communityApiProvider));
            // Chain that fixes this ordering: header providers, then tracking, then the community
            // API, then the info adapter, then settings, then the server clock interceptor, then
            // syncRetrofit. Each step needs the one before it.
            this.settingsProvider = k6.b_2.a(SettingsFactory.create(sdkModule, this.infoHttpAdapterProvider));
            this.serverClockInterceptorProvider = k6.b_2.a(ServerClockInterceptorFactory.create(sdkModule, this.settingsProvider));
            // One syncRetrofit provider is shared by userApi, eventRepository, dataSync, the
            // companion, pass, location and BeOut services and apiService. Changing it affects all
            // of them.
            this.syncRetrofit = SyncFactory.create(sdkModule, this.sdkParametersProvider, this.trackingProvider, this.serverClockInterceptorProvider, this.headerInjectingInterceptorProvider, this.headerInterceptorProvider);
            this.userApi = UserApiFactory.create(sdkModule, this.syncRetrofit);
            this.userAuthProvider = k6.b_2.a(UserAuthFactory.create(sdkModule, this.sdkParametersProvider, this.uatTokenStorageProvider, this.configProvider2));
            this.positionStateProvider = k6.b_2.a(PositionStateFactory.getInstance());
            this.permissionChecker = k6.b_2.a(PermissionCheckerFactory.create(locationModule, this.context));
            this.locationProvider = k6.b_2.a(LocationProviderFactory.create(locationModule, this.permissionChecker, this.context));
            this.handlerProvider = k6.b_2.a(HandlerProviderFactory.create(androidModule, this.context));
            this.platformHandlerFactory = PlatformHandlerFactory.create(locationModule, this.context, this.handlerProvider);
            this.networkInfoFactory = NetworkInfoFactory.create(locationModule, this.context);
            // networkInfoFactory is cast to NetworkInfoFactory here, so it must stay the object
            // returned by NetworkInfoFactory.create.
            this.locationComponents = k6.b_2.a(LocationComponentsFactory.provideLocationComponents(locationModule, this.context, this.settingsProvider, this.positionStateProvider, this.permissionChecker, this.locationProvider, this.platformHandlerFactory, (NetworkInfoFactory) this.networkInfoFactory));
            this.dispatcherProviderFactory = DispatcherProviderFactory.create(androidModule);
            // dispatcherProviderFactory is cast the same way. Every other use passes it uncast.
            this.sdkService = k6.b_2.a(SdkServiceFactory.create(locationModule, this.context, this.settingsProvider, this.positionStateProvider, this.permissionChecker, this.platformHandlerFactory, this.networkInfoFactory, (DispatcherProviderFactory) this.dispatcherProviderFactory));
            this.preferencesStoreFactory = PreferencesStoreFactory.create(sdkComponentFactory, this.settingsProvider, this.sharedPreferencesProvider, this.context);
            this.locationTracker = k6.b_2.a(LocationTrackerFactory.create(sdkComponentFactory, this.locationComponents, this.sdkService, (PreferencesStoreFactory) this.preferencesStoreFactory));
            this.trackerSourceProvider = k6.b_2.a(TrackerSourceFactory.create(sdkModule));
            this.trackerProvider = k6.b_2.a(TrackerProvider.create(sdkModule, this.trackerSourceProvider, this.settingsProvider, this.clockProvider));
            this.httpClientProvider = k6.b_2.a(HttpClientProvider.create(databaseFactory, this.context));
            this.clientServiceProvider = ClientServiceProvider.create(databaseFactory, this.httpClientProvider);
            this.serviceProvider3 = k6.b_2.a(ServiceProvider3.create(sdkModule, this.clientServiceProvider));
            this.workManagerProviderFactory = k6.b_2.a(WorkManagerProviderFactory.create(androidModule, this.context));
            this.workManagerProvider = k6.b_2.a(WorkManagerProvider.create(sdkModule, this.workManagerProviderFactory));
            this.configProvider = k6.b_2.a(ConfigProvider.create(sdkModule));
            this.eventBuffer = k6.b_2.a(EventBufferFactory.create(sdkComponentFactory, this.settingsProvider, this.clockProvider, this.configProvider));
            this.sessionStore = k6.b_2.a(SessionStoreProvider.create(sdkModule, this.serviceProvider3, this.workManagerProvider, this.eventBuffer, this.clockProvider));
            // Needs locationTracker, trackerProvider and sessionStore, all assigned above.
            this.sdkCore = k6.b_2.a(SdkCoreFactory.create(sdkComponentFactory, this.locationTracker, this.settingsProvider, this.positionStateProvider, this.trackerProvider, this.sdkParametersProvider, this.sessionStore, this.clockProvider, this.configProvider));
            this.positionUpdatesProvider = k6.b_2.a(PositionUpdatesFactory.create(sdkModule, this.sdkCore, this.positionStateProvider));
            this.eventRepository = EventRepositoryFactory.create(serviceFactory3, this.syncRetrofit);
            this.instantClock = InstantClockFactory.create(sdkModule);
            this.bluetoothPermissionChecker = k6.b_2.a(BluetoothPermissionCheckerFactory.create(sdkModule, this.context));
            this.warningsStoreProvider = k6.b_2.a(WarningsStoreFactory.create(sdkModule));
            this.bluetoothServiceProvider = k6.b_2.a(BluetoothServiceFactory.create(sdkModule, this.context, this.clockProvider, this.bluetoothPermissionChecker, this.warningsStoreProvider));
            // Positional wiring: sdkCore is the PositionTracker, eventBuffer the
            // LifeCycleListenerRegistry, bluetoothServiceProvider the BleFlow, clockProvider the
            // b8.N_2, and configProvider the A6.l_2 argument. A swap only shows up as a
            // ClassCastException when get() runs.
            this.stationProvider = k6.b_2.a(VehicleServiceProviderFactory.create(sdkModule, this.sdkCore, this.eventRepository, this.instantClock, this.eventBuffer, this.bluetoothServiceProvider, this.clockProvider, this.dispatcherProviderFactory, this.configProvider));
            // Must follow stationProvider and positionUpdatesProvider, which it consumes.
            this.userProvider = k6.b_2.a(UserFactory.create(sdkModule, this.userApi, this.userAuthProvider, this.positionUpdatesProvider, this.stationProvider));
            this.sessionService = k6.b_2.a(UserSessionServiceFactory.create(sdkModule, this.sdkParametersProvider, this.configProvider2, this.databaseProvider, this.serviceProvider, this.userProvider));
            this.retrofitProvider = RetrofitProviderFactory.create(sdkModule, this.sdkParametersProvider, this.serverClockInterceptorProvider, this.headerInjectingInterceptorProvider, this.headerInterceptorProvider);
            this.apiServiceProvider = ApiServiceFactory.provideApi(sdkModule, this.retrofitProvider);
            this.preferencesProvider = k6.b_2.a(PreferencesProvider.providePreferences(sdkModule, this.sharedPreferencesProvider));
            this.stringProvider = k6.b_2.a(StringProvider.create(sdkModule, this.preferencesProvider));
            this.authValidatorProvider = k6.b_2.a(AuthValidatorProvider.create(sdkModule, this.sdkParametersProvider, this.configProvider2, this.serviceProvider, this.clockProvider));
            // Must precede authStateHolder and journeyTrackingProvider, which both take it.
            this.unauthorizedContextProvider = k6.b_2.a(UnauthorizedContextFactory.create(sdkModule, this.apiServiceProvider, this.stringProvider, this.uatTokenStorageProvider, this.authValidatorProvider));
            this.authStateHolder = k6.b_2.a(AuthStateHolderFactory.create(sdkComponentFactory, this.uatTokenStorageProvider, this.configProvider2, this.sessionService, this.unauthorizedContextProvider, this.clockProvider, this.dispatcherProviderFactory));
            this.authorizedRequestBuilder = k6.b_2.a(AuthorizedRequestBuilderFactory.create(sdkModule, this.context, this.sdkParametersProvider, this.uatTokenStorageProvider, this.configProvider2, this.sessionProvider));
            this.sdkRetrofitService = RetrofitServiceFactory2.createService(sdkModule, this.syncRetrofit);
            this.transitRetrofitService = TransitRetrofitServiceFactory.create(sdkModule, this.syncRetrofit);
            // transitRetrofitService is cast to its factory class, so it is stored unwrapped.
            this.transitDataProvider = k6.b_2.a(StateMachineFactory.provideStateMachine(sdkModule, this.sdkRetrofitService, (TransitRetrofitServiceFactory) this.transitRetrofitService));
            this.trackerFactory = k6.b_2.a(TrackerFactoryProvider.create(sdkComponentFactory, this.context, this.settingsProvider));
            this.sessionServiceProvider = k6.b_2.a(SessionServiceFactory.create(sdkComponentFactory, this.context, this.settingsProvider, this.configProvider));
            this.locationState = k6.b_2.a(LocationStateFactory.create(sdkComponentFactory, this.context, this.settingsProvider));
            this.deviceStateProvider = k6.b_2.a(DeviceStateFactory.create(sdkModule, this.context, this.settingsProvider));
            this.repository = k6.b_2.a(RepositoryFactory.create(sdkModule, this.settingsProvider));
            this.contextBoundProvider = k6.b_2.a(ContextBoundProvider.create(sdkModule, this.context, this.settingsProvider));
            this.storage = k6.b_2.a(StorageFactory2.create(sdkModule, this.context, this.settingsProvider));
            this.combinedStorageProvider = k6.b_2.a(CombinedStorageFactory.create(sdkModule, this.contextBoundProvider, this.storage));
            this.platformService = k6.b_2.a(ServiceProvider.create(sdkComponentFactory, this.context, this.settingsProvider));
            this.components = k6.b_2.a(ComponentAggregateFactory.provideComponents(sdkModule, this.trackerFactory, this.sessionServiceProvider, this.sdkCore, this.locationState, this.eventBuffer, this.deviceStateProvider, this.repository, this.combinedStorageProvider, this.platformService));
            this.storageProvider = k6.b_2.a(StorageFactory.create(sdkModule, this.context));
            this.syncSettingsProvider = k6.b_2.a(SyncSettingsFactory.create(sdkModule));
            this.dataSyncProvider = DataSyncFactory.create(serviceFactory3, this.syncRetrofit, this.storageProvider, this.syncSettingsProvider, this.sessionStore, this.clockProvider);
            this.stateProvider = StateFactory.provideState(sdkModule, this.clientServiceProvider);
            this.appConfig = ConfigFactory.create(sdkModule, this.clientServiceProvider);
            this.durationTimer = k6.b_2.a(DurationTimerFactory.create(sdkModule, this.context, this.settingsProvider));
            this.trackerService = k6.b_2.a(ServiceFactory2.create(sdkModule, this.settingsProvider, this.trackerFactory, this.clockProvider, this.dispatcherProviderFactory));
            this.workService = k6.b_2.a(WorkManagerFactory.provideWorkService(sdkModule, this.workManagerProviderFactory));
            // workService fills the ClockSource2 slot and clockProvider the b8.N_2 slot of
            // ServiceProviderFactory.
            this.syncService = k6.b_2.a(ServiceProviderFactory.create(sdkModule, this.warningsStoreProvider, this.workService, this.clockProvider, this.dispatcherProviderFactory));
            this.cache = k6.b_2.a(CacheFactory.create(sdkModule, this.settingsProvider, this.context));
            this.syncStateProvider = k6.b_2.a(SyncStateFactory.create(sdkModule, this.dataSyncProvider, this.eventBuffer, this.clockProvider));
            this.retrofitServiceProvider = k6.b_2.a(RetrofitServiceProvider.provide(serviceFactory3, this.syncRetrofit));
            this.contextHolder = k6.b_2.a(ContextHolderFactory.create(this.context));
            // Despite the factory name, this yields the CommunityTransport made by
            // createMotionDataRepository over the shared SharedPreferences.
            this.communityTransport = k6.b_2.a(PreferencesProviderFactory.create(sdkModule, this.sharedPreferencesProvider, this.dispatcherProviderFactory));
            this.apiClientProvider = k6.b_2.a(ApiClientProvider.create(sdkModule));
            // Takes 24 providers in a fixed order, and every one must already be assigned. Keep
            // the argument order in step with provideTrackingService.
            this.trackingServiceProvider = k6.b_2.a(TrackingServiceFactory.provideTrackingService(sdkModule, this.context, this.dataSyncProvider, this.stateProvider, this.appConfig, this.components, this.durationTimer, this.trackerService, this.syncService, this.warningsStoreProvider, this.cache, this.trackerProvider, this.clockProvider, this.settingsProvider, this.syncStateProvider, this.retrofitServiceProvider, this.sessionStore, this.bluetoothServiceProvider, this.eventBuffer, this.contextHolder, this.communityTransport, this.configProvider, this.dispatcherProviderFactory, this.apiClientProvider));
            this.trackingSessionProvider = k6.b_2.a(TrackingSessionFactory.create(sdkModule, this.trackingServiceProvider, this.settingsProvider, this.components));
            this.httpRequestProvider = HttpRequestProvider.create(sdkModule, this.infoHttpAdapterProvider, this.configProvider);
            this.sessionProvider2 = k6.b_2.a(SessionProvider.create(sdkModule, this.eventBuffer, this.trackingSessionProvider, this.workManagerProviderFactory));
            this.ticker = k6.b_2.a(WorkerFactory.create(sdkModule, this.workManagerProviderFactory));
            // Consumes sessionProvider2 and ticker, so those two lines must stay above this one.
            this.journeyTrackingProvider = k6.b_2.a(JourneyTrackingFactory.create(this.trackingSessionProvider, this.stationProvider, this.sdkCore, this.sessionServiceProvider, this.eventBuffer, this.httpRequestProvider, this.settingsProvider, this.locationState, this.deviceStateProvider, this.repository, this.permissionChecker, this.positionStateProvider, this.warningsStoreProvider, this.syncStateProvider, this.trackingServiceProvider, this.sessionProvider2, this.clockProvider, this.ticker, this.unauthorizedContextProvider, this.sessionStore, this.dispatcherProviderFactory, this.configProvider));
            this.apiClient = k6.b_2.a(ApiClientFactory.provideApiClient(sdkModule, this.apiClientProvider));
            this.workManagerFacade = k6.b_2.a(WorkerProvider.create(sdkModule, this.workManagerProviderFactory));
            // Kept unwrapped because ServiceProvider2 takes it cast to RetrofitServiceFactory.
            // initSecondGroup passes it on too.
            this.retrofitApiService = RetrofitServiceFactory.provideApiService(sdkModule, this.syncRetrofit, this.settingsProvider, this.storageProvider, this.sessionStore);
            this.sdkServiceProvider = k6.b_2.a(ServiceProvider2.create(sdkModule, this.appConfig, (RetrofitServiceFactory) this.retrofitApiService, this.journeyTrackingProvider, this.configProvider));
            this.trackingEventProcessor = k6.b_2.a(TrackingEventProcessorFactory.create(sdkModule, this.appConfig, this.sdkServiceProvider));
        }

        /**
         * Runs after initFirstGroup and depends on it. Everything here reads providers built
         * there.
         */
        private void initSecondGroup(SdkModule sdkModule, DatabaseFactory databaseFactory,
                                     ServiceFactory3 serviceFactory3, AndroidModule androidModule,
                                     SdkComponentFactory sdkComponentFactory,
                                     LocationModule locationModule) {
            this.beOutSessionListener = k6.b_2.a(BeOutSessionListenerFactory.create(sdkModule, this.trackingServiceProvider, this.journeyTrackingProvider, this.settingsProvider));
            // Needs beOutSessionListener from the previous line.
            this.tickerTwo = k6.b_2.a(WorkManagerFactory2.create(sdkModule, this.workManagerProviderFactory, this.beOutSessionListener));
            this.beOutService = k6.b_2.a(BeOutServiceProvider.create(sdkModule, this.context, this.syncRetrofit, this.beOutSessionListener, this.tickerTwo, this.apiClientProvider, this.clockProvider, this.dispatcherProviderFactory));
            this.trackerNotReadyResolver = k6.b_2.a(TrackingBridgeFactory.create(sdkModule, this.dataSyncProvider, this.retrofitApiService, this.syncStateProvider, this.clockProvider));
            this.migrationSupport = k6.b_2.a(MigrationSupportProvider.create(sdkModule, this.sdkParametersProvider, this.uatTokenStorageProvider, this.configProvider2, this.preferencesProvider, this.parameterizedApi, this.sessionService, this.clockProvider));
            // locationApi is assigned inside the argument list. This is the only place it is set.
            this.customerCareProvider = k6.b_2.a(CustomerCareServiceProvider.create(sdkModule, this.locationApi = LocationApiProvider.create(sdkModule, this.syncRetrofit)));
            this.companionApi = CompanionApiFactory.create(sdkModule, this.syncRetrofit, CompanionMapperFactory.getInstance());
            // Stored unwrapped, so each get() on passApi runs createCompanionPassHttpAdapter
            // again, including the one made by CompanionPassManagerFactory.
            this.passApi = SessionProviderFactory.create(sdkModule, this.syncRetrofit);
            this.companionPassManagerProvider = k6.b_2.a(CompanionPassManagerFactory.create(sdkModule, this.passApi));
            this.companionManager = k6.b_2.a(CompanionManagerProvider.create(sdkModule, CompanionStoreFactory.getInstance(), this.companionApi, this.companionPassManagerProvider));
            this.apiService = k6.b_2.a(ApiServiceProvider.create(sdkModule, this.syncRetrofit));
            this.telemetryFlusher = k6.b_2.a(TelemetryFlusherFactory.create(sdkModule, this.serviceProvider3, this.apiService));
        }

        private HttpCallbacks httpCallbacks() {
            // Not cached. Each call builds its input through createSyncRetrofit.
            return SyncProvider.provide(this.sdkModule, this.createSyncRetrofit());
        }

        private Retrofit createSyncRetrofit() {
            // Bypasses the syncRetrofit field and calls SyncFactory.provideSync directly with the
            // current values of the tracking and three interceptor providers.
            return SyncFactory.provideSync(this.sdkModule, SdkParametersProvider.parametersOf(this.sdkModule), (t8.n_2) this.trackingProvider.get(), (ServerClockInterceptor) this.serverClockInterceptorProvider.get(), (HeaderInjectingInterceptor) this.headerInjectingInterceptorProvider.get(), (HeaderInterceptor) this.headerInterceptorProvider.get());
        }

        private HttpRequester httpRequester() {
            return QualifiedProviderBase.provideQualified(this.sdkModule, this.createSyncRetrofit());
        }

        @Override
        public ComponentRegistry getComponentRegistry() {
            return (ComponentRegistry) this.components.get();
        }

        @Override
        public BeOutSessionListener getBeOutSessionListener() {
            return (BeOutSessionListener) this.beOutSessionListener.get();
        }

        @Override
        public ZalririxSdkParameters getSdkParameters() {
            // Read from sdkModule on every call rather than through sdkParametersProvider.
            return SdkParametersProvider.parametersOf(this.sdkModule);
        }

        @Override
        public TrackerOperations getTrackerOperations() {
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
        public EventSubmitter getAuthentication() {
            return (EventSubmitter) this.sessionStore.get();
        }

        @Override
        public TelemetryFlusher getSettings() {
            return (TelemetryFlusher) this.telemetryFlusher.get();
        }

        /**
         * getTokens and getTokenStore both return ClockSource2 but from different fields: ticker
         * from WorkerFactory here, tickerTwo from WorkManagerFactory2 below.
         */
        @Override
        public ClockSource2 getTokens() {
            return (ClockSource2) this.ticker.get();
        }

        @Override
        public PositionTracker getLocation() {
            // The same sdkCore object is passed to VehicleServiceProviderFactory as its
            // PositionTracker.
            return (PositionTracker) this.sdkCore.get();
        }

        @Override
        public TrackerNotReadyResolver getTransitData() {
            return (TrackerNotReadyResolver) this.trackerNotReadyResolver.get();
        }

        @Override
        public CheckInStationResolver getTracking() {
            return (CheckInStationResolver) this.stationProvider.get();
        }

        /**
         * The same eventBuffer object is passed to VehicleServiceProviderFactory as its
         * LifeCycleListenerRegistry.
         */
        @Override
        public LifeCycleListenerRegistry getClock() {
            return (LifeCycleListenerRegistry) this.eventBuffer.get();
        }

        @Override
        public JourneyTrackingImpl journeyTracking() {
            return (JourneyTrackingImpl) this.journeyTrackingProvider.get();
        }

        @Override
        public HistoricalDataProvider getHistoricalData() {
            // A new provider is assembled on every call. One call runs createSyncRetrofit twice,
            // once for httpCallbacks and once for httpRequester.
            return HistoricalDataProviderFactory.provide(this.sdkModule, this.httpCallbacks(), this.httpRequester(), (JourneyTrackingImpl) this.journeyTrackingProvider.get());
        }

        @Override
        public OpenIDConnectMigrationSupport getOidcMigration() {
            return (OpenIDConnectMigrationSupport) this.migrationSupport.get();
        }

        @Override
        public ClockSource2 getTokenStore() {
            return (ClockSource2) this.tickerTwo.get();
        }

        @Override
        public CompanionManager getCompanion() {
            return (CompanionManager) this.companionManager.get();
        }

        @Override
        public AuthStateHolder getSession() {
            return (AuthStateHolder) this.authStateHolder.get();
        }

        @Override
        public HeaderInterceptor getRegistry() {
            return (HeaderInterceptor) this.headerInterceptorProvider.get();
        }

        @Override
        public UatTokenStorage getUatTokenStorage() {
            return (UatTokenStorage) this.uatTokenStorageProvider.get();
        }

        @Override
        public CustomerCareProvider getCustomerCare() {
            return (CustomerCareProvider) this.customerCareProvider.get();
        }

        @Override
        public TransitDataProviderImpl transitDataProvider() {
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
        public AuthorizedRequestBuilder getSettingsProvider() {
            return (AuthorizedRequestBuilder) this.authorizedRequestBuilder.get();
        }

        @Override
        public TrackerDurationService getTrackingState() {
            return (TrackerDurationService) this.workManagerFacade.get();
        }

        @Override
        public HttpCallbackRegistrar getEventStore() {
            return (HttpCallbackRegistrar) this.infoHttpAdapterProvider.get();
        }
    }
}
