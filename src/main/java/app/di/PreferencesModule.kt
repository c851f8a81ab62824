/*
 * Supplies three SharedPreferences stores: a plain private file named "credentials", an encrypted
 * file, and the app's default preferences. It also merges them into one SharedPrefs facade. The
 * encrypted store needs a master key in the Android Keystore, which is created on first use.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKeys
import prefs.SharedPrefs
import prefs.SharedPrefsImpl

class PreferencesModule {

    fun provideCredentialsPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("credentials", Context.MODE_PRIVATE)

    /**
     * getOrCreate reuses the AES-256-GCM master key if it already exists. Key names are encrypted
     * with deterministic AES-256-SIV so that lookups by name still work, and values are encrypted
     * with AES-256-GCM.
     */
    fun provideEncryptedPreferences(context: Context): SharedPreferences {
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        return EncryptedSharedPreferences.create(
            "encryptedPreferences",
            masterKeyAlias,
            context,
            PrefKeyEncryptionScheme.AES256_SIV,
            PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun provideDefaultPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * All three arguments share one type, so the named arguments are what keep each store in its
     * role; swapping positional arguments would still compile.
     */
    fun provideSettings(
        defaultSharedPreferences: SharedPreferences,
        credentialsSharedPreferences: SharedPreferences,
        encryptedPreferences: SharedPreferences,
    ): SharedPrefs = SharedPrefsImpl(
        defaultSharedPreferences = defaultSharedPreferences,
        credentialsSharedPreferences = credentialsSharedPreferences,
        encryptedPreferences = encryptedPreferences,
    )
}
