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

import kotlinx.coroutines.CoroutineScope;

import com.zalririx.sdk.internal.SdkModule;

import runtime.SdkRuntime;

/**
 * Accessors for objects shared across the SDK. clock and secondaryClock have the same type, so
 * only the method name decides which one a caller gets.
 */
public interface AppComponent {
    ComponentRegistry componentRegistry();

    BeOutSessionListener beOutSessionListener();

    ZalririxSdkParameters sdkParameters();

    SdkController sdkController();

    /**
     * The device id is the only plain String exposed here.
     */
    String deviceId();

    ZalririxSdkParametersStorage sdkParametersStorage();

    BeOutService beOutService();

    User user();

    SdkCoordinator sdkCoordinator();

    SdkManager sdkManager();

    ClockSource clock();

    SdkRegistry sdkRegistry();

    SdkHandler sdkHandler();

    SdkMonitor sdkMonitor();

    LifeCycleListenerRegistry lifeCycleListenerRegistry();

    JourneyTrackingImpl journeyTracking();

    HistoricalDataProvider historicalDataProvider();

    OpenIDConnectMigrationSupport openIdConnectMigrationSupport();

    ClockSource secondaryClock();

    SdkRuntime sdkRuntime();

    CompanionManager companionManager();

    AuthStateHolder authStateHolder();

    SdkRepository sdkRepository();

    AuthorizationTokenBroadcaster authorizationTokenBroadcaster();

    CoroutineScope coroutineScope();

    CustomerCareProvider customerCareProvider();

    InternalTransitDataProvider transitDataProvider();

    SdkModule sdkModule();

    SdkFacade sdkFacade();

    UnauthorizedContext unauthorizedContext();

    SdkBridge sdkBridge();

    SdkWorker sdkWorker();

    SdkAgent sdkAgent();
}
