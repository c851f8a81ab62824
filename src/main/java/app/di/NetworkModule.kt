/*
 * Builds the HTTP stack in layers: one OkHttpClient with a disk cache, a bounded dispatcher and a
 * chain of interceptors; one Retrofit on top of that client; and one service proxy per API
 * interface, each created from that Retrofit. Headers, server time, token refresh and web caching
 * run on every call. Host redirect, Chucker inspection and logging are added only when analytics
 * is disabled. The base URL is fixed when Retrofit is built, so every service shares the
 * environment that was stored at that moment.
 */
package app.di

import android.content.Context
import api.DeviceTicketService
import api.DomainService
import api.InfoCardsService
import api.LabelsService
import converter.NullableConverterFactory
import api.OrderService
import api.PaymentService
import api.PriceService
import api.ProfileService
import api.SmartJourneyService
import api.TravelActionService
import api.UserDataService
import app.config.AuthenticatedRequestFactory
import app.config.AppConfig
import app.config.GsonProvider
import app.interceptor.HeaderInterceptor
import app.interceptor.HostRedirectInterceptor
import app.interceptor.RefreshInterceptor
import app.interceptor.ServerTimeInterceptor
import app.interceptor.WebCacheInterceptor
import logging.AppLogger
import prefs.SharedPrefs
import cache.WebResponseCache
import at.talrerix.ts.data.remote.error.TsErrorCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import headers.BirthdateFragmentComponent
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class NetworkModule {

    fun provideUnauthenticatedHttpClient(context: Context, sharedPref: SharedPrefs, refreshInterceptor: RefreshInterceptor, webResponseCache: WebResponseCache): OkHttpClient {
        // OkHttp will promote up to 100 calls to running, but this pool has only 20 threads. Calls
        // above 20 therefore wait in the executor's queue, so at most 20 run at once.
        val backgroundExecutor = Executors.newFixedThreadPool(20)
        val dispatcher = Dispatcher(backgroundExecutor)
        dispatcher.maxRequests = 100
        dispatcher.maxRequestsPerHost = 30

        val builder = OkHttpClient.Builder().apply {
            // 50L * 1024 * 1024 = 52,428,800 bytes of HTTP cache in the app cache dir. Each call
            // of this method makes a new Cache object on that same directory and a new thread
            // pool.
            val cacheSize = 50L * 1024L * 1024L // 50 MiB
            cache(Cache(context.cacheDir, cacheSize))
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // Application interceptors run in the order they are added. The request gets its
            // headers first, then passes through server time, refresh and the web cache, and any
            // debug interceptors see it last.
            addInterceptor(HeaderInterceptor(context, sharedPref))
            addInterceptor(ServerTimeInterceptor(sharedPref))
            addInterceptor(refreshInterceptor)
            addInterceptor(WebCacheInterceptor(webResponseCache))
            dispatcher(dispatcher)
            // Chucker is built with its notification turned off and keeps at most 250,000 bytes of
            // each body. It masks the headers named by redactedHeaders(), and it reads a response
            // body only if the app reads it.
            if (!AppConfig.isAnalyticsEnabled()) {
                addInterceptor(HostRedirectInterceptor(sharedPref))
                val chucker = ChuckerInterceptor.Builder(context)
                    .collector(ChuckerCollector(context, false))
                    .maxContentLength(250000L)
                    .redactHeaders(BirthdateFragmentComponent.redactedHeaders())
                    .alwaysReadResponseBody(false)
                    .build()
                addInterceptor(chucker)
                // BASIC logs only the request and response lines with their sizes and timing, not
                // headers or bodies. It is added last, so it logs the request as the earlier
                // interceptors left it.
                HttpLoggingInterceptor { message -> AppLogger.log(message) }
                    .apply {
                        level = HttpLoggingInterceptor.Level.BASIC
                        addInterceptor(this)
                    }
            }
        }
        return builder.build()
    }

    /**
     * Builds the factory from the same SharedPrefs that the client's interceptors use.
     */
    fun provideSessionStore(sharedPref: SharedPrefs): AuthenticatedRequestFactory =
        AuthenticatedRequestFactory(sharedPref)

    /**
     * The constructor takes the context first, which is the reverse of this method's parameters.
     */
    fun provideRefreshInterceptor(sharedPref: SharedPrefs, context: Context): RefreshInterceptor =
        RefreshInterceptor(context, sharedPref)

    /**
     * Retrofit asks the converter factories in the order they are added, so Scalars handles String
     * and primitive bodies before Gson sees them. Errors pass through the Ts call adapter.
     */
    fun provideRetrofit(okHttpClient: OkHttpClient, sharedPref: SharedPrefs): Retrofit {
        val builder = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .addConverterFactory(NullableConverterFactory())
            .addCallAdapterFactory(TsErrorCallAdapterFactory())
            .baseUrl(sharedPref.getEnvironment().getBaseUrl())
            .client(okHttpClient)
        return builder.build()
    }

    /**
     * Every service below is a proxy over the same Retrofit, so they all share its client, base
     * URL, converters and call adapter.
     */
    fun provideOrderService(
        retrofit: Retrofit,
    ): OrderService = retrofit.create(
        OrderService::class.java
    )

    companion object

    fun providePritaLiaService(
        retrofit: Retrofit,
    ): DeviceTicketService = retrofit.create(
        DeviceTicketService::class.java
    )

    fun provideDomainService(
        retrofit: Retrofit,
    ): DomainService = retrofit.create(
        DomainService::class.java
    )

    fun providePaymentService(
        retrofit: Retrofit,
    ): PaymentService = retrofit.create(
        PaymentService::class.java
    )

    fun provideInfoCardsService(
        retrofit: Retrofit,
    ): InfoCardsService = retrofit.create(
        InfoCardsService::class.java
    )

    fun provideProfileService(
        retrofit: Retrofit,
    ): ProfileService = retrofit.create(
        ProfileService::class.java
    )

    fun provideLabelsService(
        retrofit: Retrofit,
    ): LabelsService = retrofit.create(
        LabelsService::class.java
    )

    fun providePriceService(
        retrofit: Retrofit,
    ): PriceService = retrofit.create(
        PriceService::class.java
    )

    fun provideSmartJourneyService(
        retrofit: Retrofit,
    ): SmartJourneyService = retrofit.create(
        SmartJourneyService::class.java
    )

    fun provideTravelActionService(
        retrofit: Retrofit,
    ): TravelActionService = retrofit.create(
        TravelActionService::class.java
    )

    fun provideUserDataService(
        retrofit: Retrofit,
    ): UserDataService = retrofit.create(
        UserDataService::class.java
    )

}
