/*
 * Builds the SDK's service components, each with a direct constructor call. The class holds no
 * state, so every call returns a new object. Outputs feed one another: the fake provider factory
 * goes into the position provider selector, and that selector, with the clock and other services,
 * goes into the position monitor. The authentication handler is picked by the runtime Session
 * type, and the lifecycle state collector is registered later on the main thread.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ProcessLifecycleOwner
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.google.android.gms.location.ActivityRecognition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Factory class to create SDK service components
 */
internal class SdkComponentFactory {

    /**
     * The three providers are passed on in declared order; the result is what
     * createPositionMonitor takes as positionProviderFactory.
     */
    fun createPositionProviderFactory(
        playServicesPositionProvider: LocationPositionProvider,
        gpsPositionProvider: GpsPositionProvider,
        fakePositionProviderFactory: FakePositionProviderFactory
    ): PositionProviderSelector {

        return PositionProviderSelector(
            playServicesPositionProvider,
            gpsPositionProvider,
            fakePositionProviderFactory
        )
    }

    /**
     * Despite the name, this returns an ActivityUpdateReceiver driven by the Google
     * activity-recognition client for the context, with a permission checker built from the same
     * context.
     */
    fun createLocationProvider(
        context: Context, serverClock: ServerClock
    ): ServiceMarker<ErrorHandler> {

        return ActivityUpdateReceiver(
            context,
            ActivityRecognition.getClient(context),
            serverClock,
            ActivityPermissionChecker(context)
        )
    }

    /**
     * Returns a ConnectivityMonitor that reports to the given stateChangeEventListener, the same
     * callback type that the state collector and the position monitor take.
     */
    fun createStateChangeHandler(
        context: Context, serverClock: ServerClock, stateChangeEventListener: PositionStatusCallback
    ): ConnectivityState<UserCallbacks> {

        return ConnectivityMonitor(context, serverClock, stateChangeEventListener)
    }

    fun createAuthenticationHandler(
        tokenStorage: AuthorizationTokenBroadcaster,
        oidcTokenStorage: AuthorizationTokenBroadcaster,
        session: Session,
        unauthorizedContext: UnauthorizedContext,
        sdkScope: CoroutineScope,
        dispatcherProvider: DispatcherProvider
    ): AuthStateHolder {
        // OpenIdConnectSessionImpl is tested first, so it gets oidcTokenStorage and TokenSession,
        // while SessionImpl gets tokenStorage and SessionAuthorizationProvider. Any other Session
        // implementation throws RuntimeException at setup.
        return when (session) {
            is OpenIdConnectSessionImpl -> TokenSession(
                oidcTokenStorage, session, unauthorizedContext, sdkScope, dispatcherProvider
            )

            is SessionImpl -> SessionAuthorizationProvider(
                tokenStorage, session, unauthorizedContext, sdkScope, dispatcherProvider
            )

            else -> throw RuntimeException("Unexpected Session type")
        }
    }

    fun createStateCollector(
        serverClock: ServerClock, coroutineScope: CoroutineScope, stateChangeEventListener: PositionStatusCallback
    ): LifeCycleMonitor {
        val stateCollector = LifeCycleEventDispatcher(serverClock, stateChangeEventListener)

        // Registration runs later on the main thread (the lifecycle accepts observers only there).
        // The collector is returned before it is registered and misses any earlier events. If the
        // scope is cancelled first, it is never registered.
        coroutineScope.launch(Dispatchers.Main) {
            // The collector's lifecycleObserver property is what gets registered, not the
            // collector itself.
            ProcessLifecycleOwner.get().lifecycle.addObserver(stateCollector.lifecycleObserver)
        }
        return stateCollector
    }

    fun createFakePositionProviderFactory(
        serverClock: ServerClock,
        sharedPreferences: SharedPreferences,
        context: Context
    ): FakePositionProviderFactory {
        return FakePositionProviderFactory(serverClock, sharedPreferences, context)
    }

    /**
     * Arguments go to PositionMonitor unchanged and in declared order; positionProviderFactory is
     * the selector from createPositionProviderFactory.
     */
    fun createPositionMonitor(
        positionProviderFactory: PositionProviderSelector,
        serverClock: ServerClock,
        locationVerifier: LocationVerifier,
        positionStrategyHandlerFactory: PositionDetectorFactory,
        zalririxSdkParameters: ZalririxSdkParameters,
        telemetryService: EventSubmitter,
        sdkScope: CoroutineScope,
        stateChangeEventListener: PositionStatusCallback
    ): PositionTracker {
        return PositionMonitor(
            positionProviderFactory,
            serverClock,
            locationVerifier,
            positionStrategyHandlerFactory,
            zalririxSdkParameters,
            telemetryService,
            sdkScope,
            stateChangeEventListener
        )
    }

    /**
     * Despite the name, this returns a BluetoothStatusMonitor typed as
     * BackgroundService<LocalStore>.
     */
    fun createDeviceInfoProvider(context: Context, serverClock: ServerClock): BackgroundService<LocalStore> {
        return BluetoothStatusMonitor(context, serverClock)
    }

    /**
     * Returns a PowerEventSource that callers see only through the PowerMonitor interface.
     */
    fun createWakeLockManager(context: Context, serverClock: ServerClock): PowerMonitor {
        return PowerEventSource(context, serverClock)
    }
}
