/*
 * Provides a test Application that supplies its own Hilt generated component and wires the app's
 * network and session objects by hand against a BackEnd. generatedComponent returns an object
 * implementing RefreshInterceptor.SessionHandlerProvider whose sessionHandler() reads the lateinit
 * field, so connect must run before anything asks the component for it. connect gives stage REFB
 * the back end's base URL, builds the unauthenticated client and Retrofit through NetworkModule,
 * opens the database and constructs the SessionHandler, then returns the pieces a test needs.
 */
package app.interceptor

import android.app.Application
import android.content.Context
import android.provider.Settings
import api.KeyCloakService
import app.config.DeviceInfoProvider
import app.di.DatabaseModule
import app.di.NetworkModule
import app.storage.DataBaseHelper
import app.storage.ImageFileStorage
import at.talrerix.ts.data.local.MainDB
import cache.WebResponseCache
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import prefs.ServerConfig
import prefs.SharedPrefsImpl
import retrofit2.Retrofit
import session.SessionHandler
import session.SessionStage
import stubs.backend.BackEnd

/**
 * An application whose component hands the session handler to RefreshInterceptor's entry point, and
 * the app's network wiring (NetworkModule, SessionHandler) pointed at a stand-in back end.
 */
class SessionTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Assigned only in connect; reading it earlier, directly or through the component, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionHandler: SessionHandler
    private val component = object : GeneratedComponent, RefreshInterceptor.SessionHandlerProvider {
        override fun sessionHandler() = this@SessionTestApp.sessionHandler
    }
    override fun generatedComponent(): Any = component

    /**
     * Bundles what connect built, so a test can keep using the same prefs, Retrofit and database
     * instead of building second copies.
     */
    class Wiring(val prefs: SharedPrefsImpl, val network: NetworkModule, val retrofit: Retrofit, val db: MainDB)

    fun connect(backEnd: BackEnd): Wiring {
        val prefs = SharedPrefsImpl(
            getSharedPreferences("default", Context.MODE_PRIVATE),
            getSharedPreferences("credentials", Context.MODE_PRIVATE),
            getSharedPreferences("encrypted", Context.MODE_PRIVATE),
        )
        /**
         * REFB gets the back end's base URL and becomes the current stage before the client and
         * Retrofit are built from these prefs.
         */
        prefs.setServerConfig(SessionStage.REFB, ServerConfig(backEnd.baseUrl))
        prefs.setStage(SessionStage.REFB)
        val network = NetworkModule()
        val cache = WebResponseCache(this)
        val client = network.provideUnauthenticatedHttpClient(this, prefs, network.provideRefreshInterceptor(prefs, this), cache)
        val retrofit = network.provideRetrofit(client, prefs)
        val db = DatabaseModule().provideDatabase(this)
        /**
         * Robolectric's secure settings start without an Android id, so one is written before
         * DeviceInfoProvider and the session handler are created.
         */
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        sessionHandler = SessionHandler(network.provideDomainService(retrofit), network.provideUserDataService(retrofit),
            retrofit.create(KeyCloakService::class.java), prefs,
            DataBaseHelper(db.favoriteInfoCardDao(), db.ticketInfoCardDao(), db.kkmsElvaTiaDao(), db.elvaTiaDao(),
                db.searchHistoryDao(), db.userDiscountCardDao(), ImageFileStorage(this), this),
            DeviceInfoProvider(this), cache, db.userDiscountCardDao())
        return Wiring(prefs, network, retrofit, db)
    }
}
