/*
 * Builds the process-wide AppComponent once and caches it, holding the object's monitor so
 * concurrent create calls share one instance. The first create migrates preferences, settles the
 * SDK parameters and assembles every module through the builder. Later calls return the cached
 * component and ignore their arguments until destroy clears it.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage

internal object SdkComponentHolder {

    private var component: AppComponent? = null

    fun create(
            context: Context,
            parameters: ZalririxSdkParameters? = null,
            preferencesProvider: PreferencesProvider2? = null,
            databaseFactory: DatabaseFactory? = null,
            serviceFactory: ServiceFactory3? = null,
            androidModule: AndroidModule? = null,
            sdkComponentFactory: SdkComponentFactory? = null,
            locationModule: LocationModule? = null,
    ): AppComponent = synchronized(this) {
        // Once a component exists, nothing below runs, so new parameters or modules passed to a
        // later call have no effect.
        component
                ?: run {
                    // The migration runs before the preference store is created and read below.
                    SharedPreferencesMigrator.migrate(context)
                    val preferences =
                            preferencesProvider ?: PreferencesStore(context)

                            // Parameters are persisted in whichever preferences the provider
                            // supplies: the given provider or a default PreferencesStore.
                            val storage =
                                        SharedPreferencesZalririxSdkParametersStorage(
                                                sharedPreferences = preferences.preferences(),
                                        )
                    // Supplied parameters are saved and then used; with null the last saved set is
                    // loaded. For example, a first call with parameters followed by destroy and
                    // create(context) reuses the saved values.
                    val sdkParameters =
                            parameters?.also(storage::save) ?: storage.load()
                    // Each module left null falls back to a default-constructed instance, and the
                    // built component is cached before it is returned.
                    SdkComponents.newBuilder()
                            .setComponentModule(
                                    SdkModule(
                                            context = context,
                                            parameters = sdkParameters,
                                            preferenceProvider = preferences,
                                    ),
                            )
                            .setDataModule(databaseFactory ?: DatabaseFactory())
                            .setStorageModule(serviceFactory ?: ServiceFactory3())
                            .setNetworkModule(androidModule ?: AndroidModule())
                            .setTrackingModule(sdkComponentFactory ?: SdkComponentFactory())
                            .setProviderModule(locationModule ?: LocationModule())
                            .build()
                            .also { component = it }
                }
    }

    /**
     * This only drops the reference. The next create builds a fresh component and reruns
     * SharedPreferencesMigrator.
     */
    fun destroy() = synchronized(this) { component?.let { component = null } }
}
