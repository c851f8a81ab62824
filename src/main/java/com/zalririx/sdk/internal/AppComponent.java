/*
 * Gives callers no-argument getters for the device id, preference storage, OkHttp dispatcher,
 * coroutine scope, authentication, tracking, location, telemetry, Be-Out, companion and
 * customer-care objects. Several getter names do not match their return types, so choose a getter
 * by the type it returns.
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


/**
 * Accessors for objects shared across the SDK. getTokens and getTokenStore have the same type, so
 * only the method name decides which one a caller gets.
 */
public interface AppComponent {
    String getDeviceId();

    ZalririxSdkParametersStorage getPreferencesStorage();

    okhttp3.Dispatcher okHttpDispatcher();

    /**
     * Returns a CoroutineScope, not a clock or timer type.
     */
    kotlinx.coroutines.CoroutineScope getTimer();

    /**
     * Returns a raw Function1 with no type arguments, so callers must cast both its argument and
     * its result.
     */
    kotlin.jvm.functions.Function1 getAuthClient();

    ComponentRegistry getComponentRegistry();

    BeOutSessionListener getBeOutSessionListener();

    ZalririxSdkParameters getSdkParameters();

    TrackerOperations getTrackerOperations();

    BeOutService beOutService();

    User getUser();

    EventSubmitter getTelemetry();

    /**
     * Returns a TelemetryFlusher.
     */
    TelemetryFlusher getSettings();

    ClockSource2 getTokens();

    /**
     * Returns a PositionTracker.
     */
    PositionTracker getLocation();

    TrackerNotReadyResolver getNotReadyResolver();

    CheckInStationResolver getStationProvider();

    /**
     * Returns a LifeCycleListenerRegistry, not a clock.
     */
    LifeCycleListenerRegistry getClock();

    JourneyTrackingImpl journeyTracking();

    HistoricalDataProvider getHistoricalDataProvider();

    OpenIDConnectMigrationSupport getOpenIdConnectMigration();

    ClockSource2 getTokenStore();

    CompanionManager getCompanionManager();

    AuthStateHolder getAuthStateManager();

    /**
     * Returns a HeaderInterceptor.
     */
    HeaderInterceptor getRegistry();

    AuthorizationTokenBroadcaster getZalririxServices();

    CustomerCareProvider getCustomerCareProvider();

    TransitDataProviderImpl transitDataProvider();

    /**
     * Returns a HeaderInjectingInterceptor, not a network-state type.
     */
    HeaderInjectingInterceptor getNetworkState();

    UnauthorizedContext getUnauthorizedContext();

    AuthorizedRequestBuilder getRequestBuilder();

    TrackerDurationService getTrackingState();

    /**
     * Returns an HttpCallbackRegistrar.
     */
    HttpCallbackRegistrar getEventStore();
}
