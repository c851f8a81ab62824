/*
 * Builds the SDK's objects from a context, parameters and preferences, and from one another. Most
 * methods construct a new object from their arguments, so an object is shared only when its caller
 * passes the same instance to several methods. The authorization style decides four choices: token
 * storage, session, request authenticator and STS base URL. In each, OpenID Connect takes one
 * branch and every other style the other. Each Retrofit built here comes from createRetrofit,
 * shares one OkHttp dispatcher, and differs only in base URL and interceptor list.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK component's module: holds the context, parameters and preferences the component is
 * built with (SdkComponentHolder) and creates the services its factories ask for.
 */
internal class SdkModule(
    private val context: Context,
    private val parameters: ZalririxSdkParameters,
    private val preferenceProvider: PreferencesProvider2,
) {
    /**
     * Returns the context given at construction; some factories, such as
     * createBluetoothPermissionChecker and trackingStorage, take a context argument instead.
     */
    fun getContext(): Context = context

    /**
     * Returns the constructor's parameters; several factories take their own parameters argument
     * and use that instead.
     */
    fun getSdkParameters(): ZalririxSdkParameters = parameters

    /**
     * Asks the preference provider on every call rather than keeping the result.
     */
    fun getSharedPreferences(): SharedPreferences = preferenceProvider.preferences()

    /**
     * Each call makes a new scope. The SupervisorJob keeps one failing child coroutine from
     * cancelling its siblings, and Dispatchers.Default runs them on the shared background pool.
     * Nothing in this module cancels the scope.
     */
    fun createSdkScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Each call returns a new DeduplicatedRequest; createSession and tokenLoader share one only if
     * the same instance is passed to both.
     */
    fun createControlledRunner(): DeduplicatedRequest = DeduplicatedRequest()

    /**
     * Uses the context argument, not the module's own context field.
     */
    fun createBluetoothPermissionChecker(context: Context): BluetoothPermissionChecker =
        BluetoothPermissionChecker(context)

    /**
     * The OIDC storage serves OpenID Connect authorization, the user token storage every other
     * style (as in AuthorizedRequestBuilder).
     */
    fun selectTokenStorage(
        sdkParameters: ZalririxSdkParameters,
        tokenStorage: AuthorizationTokenBroadcaster,
        oidcTokenStorage: AuthorizationTokenBroadcaster,
    ): AuthorizationTokenBroadcaster =
        if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) oidcTokenStorage else tokenStorage

    /**
     * Both token storages are built over the same preference provider; selectTokenStorage decides
     * which one callers get.
     */
    fun createOidcTokenStorage(): AuthorizationTokenBroadcaster = OidcTokenStorageImpl(preferenceProvider)

    /**
     * A new SharedPrefsTokenStorage on each call; createOpenIdConnectMigrationSupport takes a
     * storage like this one as the token to migrate.
     */
    fun createUatTokenStorage(): AuthorizationTokenBroadcaster = SharedPrefsTokenStorage(preferenceProvider)

    /**
     * Built from the context argument; createEventsHttpAdapter takes the result.
     */
    fun trackingStorage(context: Context): TrackingTokenStorage = TrackingTokenStore(context)

    /**
     * The interceptor gets the HttpConfig that createHttpRequestConfiguration fills with the
     * custom headers and the authorization style.
     */
    fun createCustomHeadersInterceptor(config: HttpConfig): HeaderInjectingInterceptor = HeaderInjectingInterceptor(config)

    /**
     * The parameters argument shadows the module's field of the same name, so the interceptor gets
     * what the caller passes, together with the module's own context.
     */
    fun createFtqHeadersInterceptor(parameters: ZalririxSdkParameters): HeaderInterceptor = HeaderInterceptor(context, parameters)

    /**
     * Wraps the given preferences; createDeviceId reads and writes the id through this repository.
     */
    fun createDeviceIdRepository(sharedPreferences: SharedPreferences): DeviceIdRepository = DeviceIdStore(sharedPreferences)

    /** The stored device id; the first call stores a new random one. */
    fun createDeviceId(deviceIdRepository: DeviceIdRepository): String =
        deviceIdRepository.getId() ?: RandomUuidProvider().string().also { deviceIdRepository.setId(it) }

    /**
     * A new detector on each call, for createPositionStrategy.
     */
    fun createPositionStuckDetector(): PositionAccuracyDegradationDetector = PositionAccuracyDegradationDetector()

    /**
     * The heartbeat runs off the given server clock and is returned as the DurationTimer that
     * createTrackersManager takes.
     */
    fun createHeartbeatMonitor(context: Context, serverClock: ServerClock): DurationTimer =
        HeartbeatScheduler(context, serverClock)

    /**
     * A new WarningsStore on each call. The location outdated manager, the BLE flow and the
     * trackers manager share warnings only if they receive the same store.
     */
    fun createSdkWarningManager(): WarningsStore = WarningsStore()

    /**
     * createUnauthorizedContext takes the validator built here as its TokenValidator.
     */
    fun createOpenIdConnectAuthenticator(
        parameters: ZalririxSdkParameters,
        tokenStorage: AuthorizationTokenBroadcaster,
        oidcService: OpenIdConnectService,
        scope: CoroutineScope,
    ): TokenValidator = OidcAuthenticator(parameters, tokenStorage, oidcService, scope)

    /**
     * OpenID Connect authorization gets a session that revokes its refresh token on logout, every
     * other style a plain one.
     */
    fun createSession(
        sdkParameters: ZalririxSdkParameters,
        tokenStorage: AuthorizationTokenBroadcaster,
        controlledRunner: DeduplicatedRequest,
        openIdConnectService: OpenIdConnectService,
        user: User,
    ): Session = (sdkParameters.authorizationStyle as? OpenIdConnectAuthorizationStyle)
        ?.let { OpenIdConnectSessionImpl(user, openIdConnectService, controlledRunner, tokenStorage, it.clientId) }
        ?: SessionImpl(user)

    /**
     * The monitor takes the warnings store, a ClockSource2 ticker, the SDK scope and the
     * dispatchers; createClockSource is one factory for such a ticker.
     */
    fun createLocationOutdatedManager(
        warningsStore: WarningsStore,
        ticker: ClockSource2,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
    ): OutdatedLocationMonitor = OutdatedLocationMonitor(warningsStore, ticker, sdkScope, dispatcherProvider)

    /**
     * Built from the context argument, not the module field; createIdleAnalyticsMonitor takes the
     * result.
     */
    fun createScreenStateObserver(context: Context, serverClock: ServerClock): ScreenStateObserver =
        ScreenStateObserver(context, serverClock)

    /**
     * Each monitor gets a new SystemTimeZoneProvider; the result is typed by the ClockInfoMonitor
     * alias.
     */
    fun createClockInfoMonitor(context: Context, serverClock: ServerClock): ClockInfoMonitor =
        ClockInfoMonitorImpl(context, serverClock, SystemTimeZoneProvider())
    /**
     * The applier acts on the position tracker and the location verifier; createUser receives it
     * as its SubscriptionFilter.
     */
    fun createClientOptionsListener(positionTracker: PositionTracker, locationVerifier: LocationVerifier): SubscriptionFilter =
        LocationOptionsApplier(positionTracker, locationVerifier)
    /**
     * Wraps the given Retrofit; transitProvider pairs this API with the tariff API.
     */
    fun createCommunityHttpAdapter(retrofit: retrofit2.Retrofit): CommunityPagesApi = CommunityHttpAdapter(retrofit)

    /**
     * Returns the tariff client as PageApi, the first argument of transitProvider.
     */
    fun createTariffHttpAdapter(retrofit: retrofit2.Retrofit): PageApi = TariffApiClient(retrofit)

    /**
     * createUser builds the user service on this UserApi.
     */
    fun createUserHttpAdapter(retrofit: retrofit2.Retrofit): UserApi = UserApi2(retrofit)

    /**
     * createCustomerCareProvider wraps this service in the public CustomerCareProvider.
     */
    fun createCustomerCareHttpAdapter(retrofit: retrofit2.Retrofit): CustomerCareService = CustomerCareServiceImpl(retrofit)

    /**
     * A new client on each call, holding only the given service.
     */
    fun createCustomerCareProvider(customerCareService: CustomerCareService): com.zalririx.sdk.api.services.customerCare.CustomerCareProvider =
        CustomerCareClient(customerCareService)

    /**
     * Returns the journey client, which createHistoricalDataProvider takes alongside the
     * transactions client.
     */
    fun createJourneyHttpAdapter(retrofit: retrofit2.Retrofit): HttpCallbacks<com.zalririx.sdk.api.domains.journey.v3.JourneyV3> = JourneyRemoteSource(retrofit)

    /**
     * Returns transactions as an HttpRequester of Transaction, the second argument of
     * createHistoricalDataProvider.
     */
    fun qualifiedAdapter(retrofit: retrofit2.Retrofit): HttpRequester<com.zalririx.sdk.api.domains.invoice.Transaction> = TransactionsApiClient(retrofit)

    /**
     * Wraps the given Retrofit in the implementation of the pre-sign-in calls;
     * createUnauthorizedContext takes the result.
     */
    fun anonymousAdapter(retrofit: retrofit2.Retrofit): AnonymousHttpAdapter = UserServiceRetrofitAdapter(retrofit)

    /**
     * Besides the anonymous calls, the context gets a device id string (such as the one
     * createDeviceId returns), the token storage and the validator.
     */
    fun createUnauthorizedContext(
        anonymousHttpAdapter: AnonymousHttpAdapter,
        deviceId: String,
        tokenStorage: AuthorizationTokenBroadcaster,
        tokenValidator: TokenValidator,
    ): com.zalririx.sdk.api.services.authentication.UnauthorizedContext = UnauthorizedAuthenticationContext(anonymousHttpAdapter, deviceId, tokenStorage, tokenValidator)

    /**
     * Combines the tariff and community page APIs into one transit data provider.
     */
    fun transitProvider(api: PageApi, communityPagesApi: CommunityPagesApi): TransitDataProviderImpl =
        TransitDataProviderImpl(api, communityPagesApi)

    /**
     * Nothing is constructed here: it returns whatever SystemClock3.getInstance gives, typed as
     * the WallClock that createStationProvider takes.
     */
    fun createSharedComponent(): WallClock = SystemClock3.getInstance()

    /** One registry holding the nine tracking monitors, each under its own type. */
    @Suppress("UNCHECKED_CAST")
    fun trackingMonitors(
        activityMonitor: ServiceMarker<*>,
        connectivityMonitor: ConnectivityState<*>,
        positionTracker: PositionTracker,
        powerMonitor: PowerSource<*>,
        lifeCycleMonitor: LifeCycleListenerRegistry<*>,
        clockInfoMonitor: SessionController<*>,
        trackingIdleMonitor: EnumSetListener<*>,
        idleAnalyticsMonitor: ScopedService<*>,
        bluetoothStatusMonitor: BackgroundService<*>,
    ): ComponentRegistry = MonitorRegistry().apply {
        // The monitors are registered in parameter order. Each TrackingComponent<*> is cast
        // unchecked to TrackingComponent<Any>; because of type erasure, the cast passes at runtime
        // whatever the type argument is.
        listOf<TrackingComponent<*>>(
            activityMonitor, connectivityMonitor, positionTracker, powerMonitor, lifeCycleMonitor,
            clockInfoMonitor, trackingIdleMonitor, idleAnalyticsMonitor, bluetoothStatusMonitor,
        ).forEach { registerMonitor(it as TrackingComponent<Any>) }
    }

    /**
     * The idle monitor reads the given server clock.
     */
    fun createTrackingIdleMonitor(serverClock: ServerClock): TrackingIdleMonitor = TrackingIdleNotifier(serverClock)

    /**
     * Wraps the given database as the tracker store that createTrackersManager takes.
     */
    fun createTrackerSqliteAdapter(database: ZalririxDatabase): TrackerDataStore = TrackerDelightAdapter(database)

    /**
     * The controller is built from the trackers manager and the server clock;
     * createFlushingCoordinator takes it.
     */
    fun createTracker(
        trackersManager: TrackingServiceController,
        serverClock: ServerClock,
        componentRegistry: ComponentRegistry,
    ): TrackerController = TrackerController(trackersManager, serverClock)

    /**
     * The factory receives the detector from createPositionStuckDetector, the server clock and the
     * SDK scope; createTrackersManager takes it.
     */
    fun createPositionStrategy(
        positionStuckDetector: PositionAccuracyDegradationDetector,
        serverClock: ServerClock,
        sdkScope: CoroutineScope,
    ): PositionDetectorFactory = PositionDetectorFactory(positionStuckDetector, serverClock, sdkScope)

    /**
     * Two caches feed one provider: stations found by position and stations found by beacon, both
     * queried through stationHttpAdapter.
     */
    fun createStationProvider(
        positionTracker: PositionTracker,
        stationHttpAdapter: EventRepository,
        wallClock: WallClock,
        lifeCycleMonitor: LifeCycleListenerRegistry<*>,
        bleFlow: BleFlow,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
        stateChangeEventListener: PositionStatusCallback,
    ): CheckInStationResolver {
        // The position cache reads positions from positionTracker and shares the lifecycle
        // monitor, wall clock and scope with the beacon cache.
        val stationsByPosition = PositionStationCache(positionTracker, stationHttpAdapter, lifeCycleMonitor, wallClock, sdkScope)
        // The beacon cache reads bleFlow.scanResults() and, unlike the position cache, also takes
        // the dispatcher provider.
        val stationsByBeacon = BeaconStationCache(
            bleFlow.scanResults(), stationHttpAdapter, lifeCycleMonitor, wallClock, sdkScope, dispatcherProvider
        )
        // The provider needs both caches when it is constructed, and the caches need the provider
        // as their listener. The links are therefore set afterwards in also, before the provider
        // is returned.
        return StationProvider(stationsByPosition, stationsByBeacon, wallClock, stateChangeEventListener).also {
            // Both caches report to the provider, and the provider stops and resumes them with the
            // position provider status.
            stationsByPosition.listener = it
            // The beacon cache receives the provider through a setter, whereas the position cache
            // has it assigned to a property.
            stationsByBeacon.setStrategiesCallback(it)
            // Registers the provider on the same tracker the position cache reads; nothing here
            // removes this listener.
            positionTracker.addStatusListener(it)
        }
    }

    /**
     * Constructs a CompatibilityChecker and returns it as CompatibilityService; it reports through
     * the given state change listener.
     */
    fun createInfoService(
        infoHttpAdapter: HttpCallbackRegistrar,
        stateChangeEventListener: PositionStatusCallback,
    ): CompatibilityService = CompatibilityChecker(infoHttpAdapter, stateChangeEventListener)

    /**
     * tryEmit never suspends. With the flow from element(), the buffer is unlimited, so no
     * emission is refused for lack of space. With no collector and no replay, the value is simply
     * dropped. The lambda returns tryEmit's Boolean as Any?.
     */
    fun flusher(flushResults: kotlinx.coroutines.flow.MutableSharedFlow<FlushResult>): (FlushResult) -> Any? =
        { flushResults.tryEmit(it) }

    /** The user's additional communities are handed to the station provider's position cache. */
    fun createUser(
        userApi: UserApi,
        tokenStorage: AuthorizationTokenBroadcaster,
        subscriptionFilter: SubscriptionFilter,
        stationProvider: StationProvider,
    ): User = UserServiceImpl(userApi, tokenStorage, subscriptionFilter, listOf(stationProvider.getSessionState()))

    /** One dispatcher shared by every HTTP client the SDK builds (AppComponent.okHttpDispatcher). */
    private val sharedHttpDispatcher = okhttp3.Dispatcher()

    /**
     * Returns the same dispatcher that createRetrofit attaches, so its concurrency limits apply
     * across every Retrofit built here.
     */
    fun getSharedHttpStore(): okhttp3.Dispatcher = sharedHttpDispatcher

    /** A Retrofit on [baseUrl] whose client runs the interceptors in the given order. */
    private fun createRetrofit(baseUrl: String, vararg interceptors: okhttp3.Interceptor): retrofit2.Retrofit {
        // Every client shares sharedHttpDispatcher, so asynchronous calls from the STS, authorized
        // and unauthorized Retrofits queue under one set of limits.
        val client = okhttp3.OkHttpClient.Builder().dispatcher(sharedHttpDispatcher)
        // addInterceptor appends, so requests pass the interceptors in argument order and
        // responses come back in reverse. In client, for example, the authenticator sees the
        // request first and the header interceptor last.
        interceptors.forEach { client.addInterceptor(it) }
        // Each call builds a new OkHttpClient and Retrofit. Retrofit rejects a base URL whose path
        // does not end with a slash, so baseUrl must end in one.
        return retrofit2.Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addConverterFactory(converterFactory)
            .build()
    }

    /** The STS of an OpenID Connect style, or the default STS for every other style. */
    fun stsAdapter(parameters: ZalririxSdkParameters, headerInterceptor: HeaderInterceptor): retrofit2.Retrofit =
        createRetrofit(
            (parameters.authorizationStyle as? OpenIdConnectAuthorizationStyle)?.stsUrl?.toString()
                ?: OpenIdConnectAuthorizationStyle.DEFAULT_STS_URL,
            headerInterceptor,
        )

    /**
     * Builds StsTokenService over the given Retrofit, such as the one from stsAdapter; tokenLoader
     * and createSession take this service.
     */
    fun stsService(retrofit: retrofit2.Retrofit): OpenIdConnectService = StsTokenService(retrofit)

    /**
     * The loader is built from the token storage, STS service, parameters, runner and scope;
     * createAuthenticator uses it for OpenID Connect, and createTokenManager takes it too.
     */
    fun tokenLoader(
        tokenStorage: AuthorizationTokenBroadcaster,
        openIdConnectService: OpenIdConnectService,
        parameters: ZalririxSdkParameters,
        controlledRunner: DeduplicatedRequest,
        scope: CoroutineScope,
    ): TokenLoader = RefreshableTokenLoader(tokenStorage, openIdConnectService, parameters, controlledRunner, scope)

    /**
     * One HttpConfig carries the custom headers and the authorization style to
     * createCustomHeadersInterceptor, and to createAuthenticator for styles other than OpenID
     * Connect.
     */
    fun createHttpRequestConfiguration(parameters: ZalririxSdkParameters): HttpConfig = HttpConfig().apply {
        setHeaders(parameters.customHeaders)
        authorizationStyle = parameters.authorizationStyle
    }

    /** OpenID Connect authorization sends the loader's token, every other style the stored user token. */
    fun createAuthenticator(
        parameters: ZalririxSdkParameters,
        tokenStorage: AuthorizationTokenBroadcaster,
        httpConfig: HttpConfig,
        tokenLoader: TokenLoader,
    ): okhttp3.Interceptor =
        if (parameters.authorizationStyle is OpenIdConnectAuthorizationStyle) OidcAuthInterceptor(tokenLoader)
        else AuthTokenInterceptor(tokenStorage, httpConfig)

    /** The authorized Retrofit (@Authorized): user authorization, server clock check, custom and SDK headers. */
    fun client(
        parameters: ZalririxSdkParameters,
        authenticator: okhttp3.Interceptor,
        serverClockInterceptor: ServerClockInterceptor,
        customHeadersInterceptor: HeaderInjectingInterceptor,
        headerInterceptor: HeaderInterceptor,
    ): retrofit2.Retrofit = createRetrofit(
        parameters.zalririxServerUrl, authenticator, serverClockInterceptor, customHeadersInterceptor, headerInterceptor
    )

    /** The authorized Retrofit for the v1 paths (@AuthorizedV1): as [client], without the server clock. */
    fun communityAdapter(
        parameters: ZalririxSdkParameters,
        authenticator: okhttp3.Interceptor,
        customHeadersInterceptor: HeaderInjectingInterceptor,
        headerInterceptor: HeaderInterceptor,
    ): retrofit2.Retrofit =
        createRetrofit(parameters.zalririxServerUrl, authenticator, customHeadersInterceptor, headerInterceptor)

    /** The Retrofit for calls made without user authorization. */
    fun createUnauthorizedHttpClient(
        parameters: ZalririxSdkParameters,
        serverClockInterceptor: ServerClockInterceptor,
        customHeadersInterceptor: HeaderInjectingInterceptor,
        headerInterceptor: HeaderInterceptor,
    ): retrofit2.Retrofit =
        createRetrofit(parameters.zalririxServerUrl, serverClockInterceptor, customHeadersInterceptor, headerInterceptor)

    /**
     * Built on the same HttpCallbackRegistrar type that createInfoService takes.
     */
    fun createServerClock(infoHttpAdapter: HttpCallbackRegistrar): ServerClock = ServerClockTracker(infoHttpAdapter)

    /**
     * client and createUnauthorizedHttpClient add this interceptor; communityAdapter leaves it
     * out.
     */
    fun createServerClockInterceptor(serverClock: ServerClock): ServerClockInterceptor = ServerClockInterceptor(serverClock)

    /**
     * Returns a new RandomUuidProvider typed as StringProvider2; createDeviceId uses the same
     * class to make a fresh id.
     */
    fun createAuthInterceptorChain(): StringProvider2 = RandomUuidProvider()

    /**
     * TrackingEventService takes the Retrofit, the server clock, the tracking token storage and
     * the event submitter.
     */
    fun createEventsHttpAdapter(
        retrofit: retrofit2.Retrofit,
        serverClock: ServerClock,
        trackingTokenStorage: TrackingTokenStorage,
        eventSubmitter: EventSubmitter,
    ): TrackerRepository = TrackingEventService(retrofit, serverClock, trackingTokenStorage, eventSubmitter)

    /**
     * Wraps the database as the event store that createTrackersManager and
     * createEventsBatchFlusher take.
     */
    fun createEventsSqliteAdapter(database: ZalririxDatabase): TrackingEventStore = TrackingEventStore2(database)

    fun createSdkParametersStorage(sharedPreferences: SharedPreferences): com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage =
        com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage(sharedPreferences)

    /**
     * Builds TelemetryUploader over the given Retrofit; createTelemetryRepository pairs it with
     * the SQLite sink.
     */
    fun createTelemetryHttpAdapter(retrofit: retrofit2.Retrofit): TelemetryUploadApi = TelemetryUploader(retrofit)

    /**
     * The builder receives both token storages and the loader, rather than one storage chosen by
     * selectTokenStorage.
     */
    fun createTokenManager(
        context: Context,
        parameters: ZalririxSdkParameters,
        tokenStorage: AuthorizationTokenBroadcaster,
        oidcTokenStorage: AuthorizationTokenBroadcaster,
        tokenLoader: TokenLoader,
    ): AuthorizedRequestBuilder = AuthorizedRequestBuilder(context, parameters, tokenStorage, oidcTokenStorage, tokenLoader)

    /** The flush results of the tracking workers, collected by the trackers manager. */
    fun element(): kotlinx.coroutines.flow.MutableSharedFlow<FlushResult> =
        kotlinx.coroutines.flow.MutableSharedFlow(extraBufferCapacity = kotlinx.coroutines.channels.Channel.UNLIMITED)

    /** uatTokenStorage holds the token to migrate, oidcTokenStorage (createOidcTokenStorage) receives the new one. */
    fun createOpenIdConnectMigrationSupport(
        parameters: ZalririxSdkParameters,
        uatTokenStorage: AuthorizationTokenBroadcaster,
        oidcTokenStorage: AuthorizationTokenBroadcaster,
        deviceIdRepository: DeviceIdRepository,
        stsRetrofit: retrofit2.Retrofit,
        session: Session,
        scope: CoroutineScope,
    ): com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport = OpenIdConnectMigrator(
        parameters, uatTokenStorage, oidcTokenStorage as OidcTokenStorageImpl, deviceIdRepository, stsRetrofit, session, scope
    )
    /**
     * The manager combines the local companion store, the remote repository and the pass manager.
     */
    fun createCompanionManager(
        companionStore: CompanionStore,
        companionRepository: CompanionRepository,
        companionPassManager: com.zalririx.sdk.api.services.companion.CompanionPassManager,
    ): com.zalririx.sdk.api.services.companion.CompanionManager =
        CompanionRepository2(companionStore, companionRepository, companionPassManager)

    /**
     * The pass manager works on the PassApi from createCompanionPassHttpAdapter.
     */
    fun createCompanionPassManager(passApi: PassApi): com.zalririx.sdk.api.services.companion.CompanionPassManager =
        CompanionPassManagerImpl(passApi)

    /**
     * CompanionRepositoryImpl takes the Retrofit and the companion mapper.
     */
    fun createRemoteDataSource(retrofit: retrofit2.Retrofit, companionMapper: CompanionMapper): CompanionRepository =
        CompanionRepositoryImpl(retrofit, companionMapper)

    /**
     * Builds PassApiClient over the Retrofit, the PassApi that createCompanionPassManager takes.
     */
    fun createCompanionPassHttpAdapter(retrofit: retrofit2.Retrofit): PassApi = PassApiClient(retrofit)

    /**
     * createTelemetryRepository and createTelemetryService share this sink only if the same
     * instance is passed to both.
     */
    fun createTelemetrySqliteAdapter(database: ZalririxDatabase): TelemetryEventSink = TelemetrySqliteAdapter(database)

    /**
     * TelemetryFlusher holds the sink together with the upload API from
     * createTelemetryHttpAdapter.
     */
    fun createTelemetryRepository(telemetryEventSink: TelemetryEventSink, telemetryUploadApi: TelemetryUploadApi): TelemetryFlusher =
        TelemetryFlusher(telemetryEventSink, telemetryUploadApi)

    /**
     * The version store keeps its state in the given preferences and also receives the dispatcher
     * provider.
     */
    fun createMotionDataRepository(sharedPreferences: SharedPreferences, dispatcherProvider: DispatcherProvider): MotionDataVersionStore =
        PreferencesVersionStore(sharedPreferences, dispatcherProvider)

    fun createSensorDataCollector(serverClock: ServerClock, context: Context): SensorDataCollector =
        SensorDataCollector(serverClock, context)

    /**
     * The BLE flow needs the Bluetooth permission checker and the warnings store;
     * createStationProvider and createTrackersManager both take it.
     */
    fun createBleFlow(
        context: Context,
        scope: CoroutineScope,
        bluetoothPermissionChecker: BluetoothPermissionChecker,
        warningsStore: WarningsStore,
    ): BleFlow = BleFlow(context, scope, bluetoothPermissionChecker, warningsStore)

    /**
     * createIdleAnalyticsMonitor takes this observer.
     */
    fun createIdleObserver(context: Context, serverClock: ServerClock): IdleObserver = IdleObserver(context, serverClock)

    /**
     * The monitor receives both observers in one list, the idle observer first and the screen
     * state observer second.
     */
    fun createIdleAnalyticsMonitor(idleObserver: IdleObserver, screenStateObserver: ScreenStateObserver): ScopedService<IdleAnalyticsListener> =
        IdleAnalyticsMonitor(listOf(idleObserver, screenStateObserver))
    /**
     * The warning monitor is built on the activity monitor, typed ServiceMarker of ErrorHandler,
     * plus the clock, scope and dispatchers.
     */
    fun createCheckoutWarningMonitor(
        serverClock: ServerClock,
        activityMonitor: ServiceMarker<ErrorHandler>,
        scope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
    ): CheckoutWarningScheduler = CheckoutWarningMonitorImpl(serverClock, activityMonitor, scope, dispatcherProvider)

    /**
     * State changes of the tracking flow are written to the debug log (each event's toString).
     */
    fun getStateChangeEventListener(): (StateChangeEvent) -> Unit =
        { event -> android.util.Log.d("StateChangeEvent", event.toString()) }

    /**
     * The arguments are reordered for the TrackersManager constructor: bleFlow moves to sixth
     * place and flushResults to fifteenth. Any change to that constructor's order must be mirrored
     * in this call.
     */
    fun createTrackersManager(
        context: Context,
        trackingHttpApi: TrackingHttpApi,
        trackerDataStore: TrackerDataStore,
        trackingEventStore: TrackingEventStore,
        componentRegistry: ComponentRegistry,
        durationTimer: DurationTimer,
        checkoutWarningScheduler: CheckoutWarningScheduler,
        outdatedLocationMonitor: OutdatedLocationMonitor,
        warningsStore: WarningsStore,
        sensorDataCollector: SensorDataCollector,
        positionDetectorFactory: PositionDetectorFactory,
        scope: CoroutineScope,
        serverClock: ServerClock,
        trackerActiveMonitor: TrackerActiveMonitor,
        communityDataSource: CommunityDataSource,
        eventSubmitter: EventSubmitter,
        bleFlow: BleFlow,
        lifeCycleMonitor: LifeCycleMonitor,
        playServicesInfo: PlayServicesInfo,
        communityTransport: MotionDataVersionStore,
        stateChangeEventListener: (StateChangeEvent) -> Unit,
        dispatcherProvider: DispatcherProvider,
        flushResults: kotlinx.coroutines.flow.MutableSharedFlow<FlushResult>,
    ): com.zalririx.sdk.internal.services.tracking.TrackersManager =
        com.zalririx.sdk.internal.services.tracking.TrackersManager(
            context, trackingHttpApi, trackerDataStore, trackingEventStore, componentRegistry, bleFlow,
            durationTimer, checkoutWarningScheduler, outdatedLocationMonitor, warningsStore, sensorDataCollector,
            positionDetectorFactory, scope, serverClock, flushResults, trackerActiveMonitor, communityDataSource,
            eventSubmitter, lifeCycleMonitor, playServicesInfo, communityTransport, stateChangeEventListener,
            dispatcherProvider,
        )

    /**
     * The syncer takes the tracking HTTP API, the tracker repository, the tracker active monitor
     * and the scope.
     */
    fun createTrackingSyncer(
        trackingHttpApi: TrackingHttpApi,
        trackerRepository: TrackerRepository,
        trackerActiveMonitor: TrackerActiveMonitor,
        scope: CoroutineScope,
    ): TrackerNotReadyResolver = TrackerNotReadyResolver(trackingHttpApi, trackerRepository, trackerActiveMonitor, scope)

    /**
     * Wraps the single-batch flusher from createSingleEventsBatchFlusher, together with the store,
     * in MultipleEventsBatchesFlusher with its LockFactory.
     */
    fun createEventsBatchFlusher(store: TrackingEventStore, flusher: EventsBatchFlusher): TrackerOperations =
        MultipleEventsBatchesFlusher(MultipleEventsBatchesFlusher.LockFactory, store, flusher)

    /**
     * A WorkerTickerImpl under its own tag; its error callback is empty, so reported errors have
     * no effect here.
     */
    fun createClockSource(workManager: androidx.work.WorkManager): ClockSource2 =
        WorkerTickerImpl(workManager, "LOCATION_OUTDATED_TIMER_WORK_TAG") { }

    /**
     * The same ticker class under another tag. Errors go to beOutSessionListener.onError, so a
     * BeOutSessionListener, such as the one from createBeOutTrackingServicePort, must be built
     * first.
     */
    fun beOutTicker(workManager: androidx.work.WorkManager, beOutSessionListener: BeOutSessionListener): ClockSource2 =
        WorkerTickerImpl(workManager, "TIMER_WORK_TAG", beOutSessionListener::onError)

    /**
     * A third tag, with an empty error callback like createClockSource.
     */
    fun flushTicker(workManager: androidx.work.WorkManager): ClockSource2 =
        WorkerTickerImpl(workManager, "TRACKING_IDLE_TIMER_WORK_TAG") { }

    /**
     * The scheduler wraps a new WorkManagerFacadeImpl over the given WorkManager, with the
     * lifecycle monitor and the tracker controller.
     */
    fun createFlushingCoordinator(
        lifeCycleMonitor: LifeCycleMonitor,
        trackerController: TrackerController,
        workManager: androidx.work.WorkManager,
    ): FlushingScheduler = WorkManagerFlushingScheduler(
        com.zalririx.sdk.internal.services.tracking.flushing.workmanager.WorkManagerFacadeImpl(workManager),
        lifeCycleMonitor,
        trackerController,
    )

    /**
     * The flusher takes the JourneyTrackingImpl that JourneyTrackingFactory builds, so that object
     * must be built first.
     */
    fun createSingleEventsBatchFlusher(
        trackingEventStore: TrackingEventStore,
        trackerRepository: TrackerRepository,
        journeyTrackingImpl: JourneyTrackingImpl,
        stateChangeEventListener: (StateChangeEvent) -> Unit,
    ): EventsBatchFlusher = EventsBatchFlusher(trackingEventStore, trackerRepository, journeyTrackingImpl, stateChangeEventListener)

    /**
     * The second and third constructor arguments are passed as null.
     */
    fun createTrackerActiveMonitor(
        trackingHttpApi: TrackingHttpApi,
        lifeCycleMonitor: LifeCycleMonitor,
        scope: CoroutineScope,
    ): TrackerActiveMonitor = TrackerActiveMonitor(trackingHttpApi, null, null, lifeCycleMonitor, scope)

    /**
     * BeOutServiceImpl gets a new BeOutHttpAdapterImpl over the Retrofit, plus the session
     * listener, the ticker, the scope and the dispatchers.
     */
    fun createBeOutService(
        context: Context,
        retrofit: retrofit2.Retrofit,
        sessionListener: BeOutSessionListener,
        ticker: ClockSource2,
        flushResults: kotlinx.coroutines.flow.MutableSharedFlow<FlushResult>,
        scope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
    ): com.zalririx.sdk.api.services.beout.BeOutService = BeOutServiceImpl(
        com.zalririx.sdk.internal.services.beout.BeOutHttpAdapterImpl(retrofit),
        sessionListener,
        ticker,
        scope,
        dispatcherProvider,
    )

    /**
     * beOutTicker and createBeOutService take this listener, and it needs the trackers manager and
     * the journey tracking to be built first.
     */
    fun createBeOutTrackingServicePort(
        trackersManager: com.zalririx.sdk.internal.services.tracking.TrackersManager,
        journeyTracking: JourneyTrackingImpl,
        serverClock: ServerClock,
    ): BeOutSessionListener = BeOutTrackingProcessor(trackersManager, journeyTracking, serverClock)

    // and WorkManagerFacadeImpl (worker facade) compile; callers: WorkManagerProvider, SessionStoreProvider,
    fun createTelemetryWorkScheduler(workManager: androidx.work.WorkManager): TelemetryWorkScheduler =
        TelemetryWorkScheduler(workManager)

    /** Nothing is tracked until the journey tracking sets isTracking. */
    fun createTelemetryService(
        telemetryEventSink: TelemetryEventSink,
        telemetryWorkScheduler: TelemetryWorkScheduler,
        lifeCycleMonitor: LifeCycleMonitor,
        sdkScope: CoroutineScope,
    ): EventSubmitter = TelemetryController(telemetryEventSink, telemetryWorkScheduler, lifeCycleMonitor, { false }, sdkScope)

    /**
     * Each provider gets a new JourneyFilter; journeyTracking.journeyTracker is read once, when
     * the provider is built.
     */
    fun createHistoricalDataProvider(
        journeyHttpAdapter: HttpCallbacks<com.zalririx.sdk.api.domains.journey.v3.JourneyV3>,
        transactionHttpAdapter: HttpRequester<com.zalririx.sdk.api.domains.invoice.Transaction>,
        journeyTracking: JourneyTrackingImpl,
    ): com.zalririx.sdk.api.services.HistoricalDataProvider =
        HistoricalDataProviderImpl(journeyHttpAdapter, transactionHttpAdapter, JourneyFilter(), journeyTracking.journeyTracker)

    /**
     * A separate WorkManagerFacadeImpl over the same WorkManager, distinct from the one
     * createFlushingCoordinator wraps.
     */
    fun createWorkManagerFacade(workManager: androidx.work.WorkManager): TrackerDurationService =
        com.zalririx.sdk.internal.services.tracking.flushing.workmanager.WorkManagerFacadeImpl(workManager)
}
