/*
 * Moves SDK settings and tokens from the app's default SharedPreferences into EncryptedPrefs, then
 * deletes them from the old store. Plain strings and longs are copied unchanged, while the token
 * keys are decrypted with KeystoreEncryptor before being written. migrate only delegates to
 * migrateLegacyPreferences.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.util.Log
import androidx.core.content.edit

object SharedPreferencesMigrator {
    private val stringKeys = listOf(
        "ZALRIRIX_SDK_APP_NAME",
        "ZALRIRIX_SDK_API_URL",
        "ZALRIRIX_SDK_APP_DOMAIN",
        "ZALRIRIX_SDK_AUTHENTICATION_STYLE",
        "ZALRIRIX_SDK_CUSTOM_HEADERS",
        "com.zalririx.sdk.oidc.scope",
        "com.zalririx.sdk.oidc.type",
        "zalririx-sdk-deviceId",
    )

    private val longKeys = listOf(
        "com.zalririx.sdk.oidc.expiresAtEpochMilli",
        "zalririx-sdk-token_expire",
    )

    private val encryptedKeys = listOf(
        "com.zalririx.sdk.oidc.access",
        "com.zalririx.sdk.oidc.refresh",
        "com.zalririx.sdk.auth-token-enc",
    )

    fun migrate(context: Context) {
        migrateLegacyPreferences(context)
    }

    private val lazyDecryptor = lazy { KeystoreEncryptor() }
    /**
     * Through lazy, the KeystoreEncryptor is created only when a stored token is actually
     * decrypted, and at most once.
     */
    private val decryptor by lazyDecryptor

    fun migrateLegacyPreferences(context: Context) {
        val legacyPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
        // ZALRIRIX_SDK_APP_NAME marks legacy data. It is removed below, so later calls return here.
        if (!legacyPrefs.contains("ZALRIRIX_SDK_APP_NAME")) {
            return
        }
        // edit { } from androidx.core finishes with apply(), so the write to the new store is
        // asynchronous.
        EncryptedPrefs.getPreferences(context).edit {
            for (key in stringKeys) {
                if (legacyPrefs.contains(key)) putString(key, legacyPrefs.getString(key, null))
            }
            for (key in longKeys) {
                // The default of 0 is never used because contains is checked first.
                if (legacyPrefs.contains(key)) putLong(key, legacyPrefs.getLong(key, 0))
            }
            for (key in encryptedKeys) {
                val value = legacyPrefs.getString(key, null)
                if (value != null && legacyPrefs.contains(key)) {
                    try {
                        putString(key, decryptor.decryptTokens(value))
                    } catch (e: Exception) {
                        Log.e("SharedPreferencesMigV1", "Error decrypting")
                    }

                }
            }
        }

        legacyPrefs.edit {
            for (key in stringKeys) {
                remove(key)
            }
            for (key in encryptedKeys) {
                remove(key)
            }
            for (key in longKeys) {
                remove(key)
            }
        }
    }

}
