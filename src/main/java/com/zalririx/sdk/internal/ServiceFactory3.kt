/*
 * Dagger provider methods that build the tracking HTTP client, the station remote data source, the
 * SDK info service and the tracking parameters client, each on a Retrofit instance chosen by the
 * Authorized or AuthorizedV1 qualifier. createSdkCore is the only method marked Singleton, so the
 * other providers create a new object on each injection.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

internal open class ServiceFactory3 {

    @Provides
    open fun createRemoteSource(
        @Authorized authorized: Retrofit,
        trackingTokenStorage: TrackingTokenStorage,
        uuidSource: StringProvider2,
        telemetryService: EventSubmitter,
        @Named("telemetry") coroutineScope: CoroutineScope
    ): TrackingHttpApi {
        return RemoteTrackerClient(authorized, trackingTokenStorage, uuidSource, telemetryService, coroutineScope)
    }

    @Provides
    fun createAuthorizedClient(
        @Authorized authorized: Retrofit,
    ): EventRepository {
        return StationRemoteDataSource(authorized)
    }

    @Provides
    @Singleton
    open fun createSdkCore(
        context: Context,
        config: ZalririxSdkParameters,
        @AuthorizedV1 authorizedV1: Retrofit,
    ): HttpCallbackRegistrar {
        return SdkInfoService(context, authorizedV1, config)
    }

    @Provides
    fun createTrackingTokenStorage(@Authorized authorized: Retrofit): CommunityDataSource {
        return TrackingParametersApiClient(authorized)
    }

}
