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
    fun getContext(): Context = context

    fun getSdkParameters(): ZalririxSdkParameters = parameters

    fun getSharedPreferences(): SharedPreferences = preferenceProvider.preferences()

    fun createSdkScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun createControlledRunner(): DeduplicatedRequest = DeduplicatedRequest()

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

    fun createOidcTokenStorage(): AuthorizationTokenBroadcaster = OidcTokenStorageImpl(preferenceProvider)

    fun createUatTokenStorage(): AuthorizationTokenBroadcaster = SharedPrefsTokenStorage(preferenceProvider)

    fun trackingStorage(context: Context): TrackingTokenStorage = TrackingTokenStore(context)

    fun createCustomHeadersInterceptor(config: HttpConfig): HeaderInjectingInterceptor = HeaderInjectingInterceptor(config)

    fun createFtqHeadersInterceptor(parameters: ZalririxSdkParameters): HeaderInterceptor = HeaderInterceptor(context, parameters)

    fun createDeviceIdRepository(sharedPreferences: SharedPreferences): DeviceIdRepository = DeviceIdStore(sharedPreferences)

    /** The stored device id; the first call stores a new random one. */
    fun createDeviceId(deviceIdRepository: DeviceIdRepository): String =
        deviceIdRepository.getId() ?: RandomUuidProvider().string().also { deviceIdRepository.setId(it) }

    fun createPositionStuckDetector(): PositionAccuracyDegradationDetector = PositionAccuracyDegradationDetector()

    fun createHeartbeatMonitor(context: Context, serverClock: ServerClock): DurationTimer =
        HeartbeatScheduler(context, serverClock)

    fun createSdkWarningManager(): WarningsStore = WarningsStore()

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

    fun createLocationOutdatedManager(
        warningsStore: WarningsStore,
        ticker: ClockSource2,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider,
    ): OutdatedLocationMonitor = OutdatedLocationMonitor(warningsStore, ticker, sdkScope, dispatcherProvider)

    fun createScreenStateObserver(context: Context, serverClock: ServerClock): ScreenStateObserver =
        ScreenStateObserver(context, serverClock)

    fun createClockInfoMonitor(context: Context, serverClock: ServerClock): ClockInfoMonitor =
        ClockInfoMonitorImpl(context, serverClock, SystemTimeZoneProvider())
    fun createClientOptionsListener(positionTracker: PositionTracker, locationVerifier: LocationVerifier): SubscriptionFilter =
        LocationOptionsApplier(positionTracker, locationVerifier)
    fun createCommunityHttpAdapter(retrofit: retrofit2.Retrofit): CommunityPagesApi = CommunityHttpAdapter(retrofit)

    fun createTariffHttpAdapter(retrofit: retrofit2.Retrofit): PageApi = TariffApiClient(retrofit)

    fun createUserHttpAdapter(retrofit: retrofit2.Retrofit): UserApi = UserApi2(retrofit)

    fun createCustomerCareHttpAdapter(retrofit: retrofit2.Retrofit): CustomerCareService = CustomerCareServiceImpl(retrofit)

    fun createCustomerCareProvider(customerCareService: CustomerCareService): com.zalririx.sdk.api.services.customerCare.CustomerCareProvider =
        CustomerCareClient(customerCareService)

    fun createJourneyHttpAdapter(retrofit: retrofit2.Retrofit): HttpCallbacks<com.zalririx.sdk.api.domains.journey.v3.JourneyV3> = JourneyRemoteSource(retrofit)

    fun qualifiedAdapter(retrofit: retrofit2.Retrofit): HttpRequester<com.zalririx.sdk.api.domains.invoice.Transaction> = TransactionsApiClient(retrofit)

    fun anonymousAdapter(retrofit: retrofit2.Retrofit): AnonymousHttpAdapter = UserServiceRetrofitAdapter(retrofit)

    fun createUnauthorizedContext(
        anonymousHttpAdapter: AnonymousHttpAdapter,
        deviceId: String,
        tokenStorage: AuthorizationTokenBroadcaster,
        tokenValidator: TokenValidator,
    ): com.zalririx.sdk.api.services.authentication.UnauthorizedContext = UnauthorizedAuthenticationContext(anonymousHttpAdapter, deviceId, tokenStorage, tokenValidator)

    fun transitProvider(api: PageApi, communityPagesApi: CommunityPagesApi): TransitDataProviderImpl =
        TransitDataProviderImpl(api, communityPagesApi)

    fun createTrackingIdleMonitor(serverClock: ServerClock): TrackingIdleMonitor = TrackingIdleNotifier(serverClock)

    fun createTrackerSqliteAdapter(database: ZalririxDatabase): TrackerDataStore = TrackerDelightAdapter(database)

    fun createTracker(
        trackersManager: TrackingServiceController,
        serverClock: ServerClock,
        componentRegistry: ComponentRegistry,
    ): TrackerController = TrackerController(trackersManager, serverClock)

    fun createPositionStrategy(
        positionStuckDetector: PositionAccuracyDegradationDetector,
        serverClock: ServerClock,
        sdkScope: CoroutineScope,
    ): PositionDetectorFactory = PositionDetectorFactory(positionStuckDetector, serverClock, sdkScope)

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
        val stationsByPosition = PositionStationCache(positionTracker, stationHttpAdapter, lifeCycleMonitor, wallClock, sdkScope)
        val stationsByBeacon = BeaconStationCache(
            bleFlow.scanResults(), stationHttpAdapter, lifeCycleMonitor, wallClock, sdkScope, dispatcherProvider
        )
        return StationProvider(stationsByPosition, stationsByBeacon, wallClock, stateChangeEventListener).also {
            // Both caches report to the provider, and the provider stops and resumes them with the
            // position provider status.
            stationsByPosition.listener = it
            stationsByBeacon.setStrategiesCallback(it)
            positionTracker.addStatusListener(it)
        }
    }

    fun createInfoService(
        infoHttpAdapter: HttpCallbackRegistrar,
        stateChangeEventListener: PositionStatusCallback,
    ): CompatibilityService = CompatibilityChecker(infoHttpAdapter, stateChangeEventListener)

    fun flusher(flushResults: kotlinx.coroutines.flow.MutableSharedFlow<FlushResult>): (FlushResult) -> Any? =
        { flushResults.tryEmit(it) }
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
}
