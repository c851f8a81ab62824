/*
 * Builds encrypted SharedPreferences backed by an Android Keystore master key, and rebuilds both
 * the key and the file when building fails. getPreferences holds a lock while it checks the
 * keystore, removes a preferences file whose key is gone, and then calls createPrefs through
 * retry. Between failed attempts, resetEncryptedPrefs deletes the key entry and the file, so the
 * next attempt starts from nothing. The alias and file name written out in getPreferences,
 * createPrefs, deleteMasterKey and deleteLegacyPrefsFile must stay equal, or this recovery deletes
 * the wrong things.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.security.KeyStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

object EncryptedPrefs {
    /**
     * Serializes getPreferences across threads, so two callers never check, delete and recreate
     * the key and file at the same time.
     */
    private val LOCK = Any()

    fun getPreferences(context: Context): SharedPreferences {
        synchronized(LOCK) {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val alias = "ZalririxSDK"
            // Without the "ZalririxSDK" key, a preferences file left from before cannot be read, so
            // it is removed before a new one is made.
            if (!keyStore.containsAlias(alias)) {
                deleteLegacyPrefsFile(context)
            }
            // With a count of 3, a failure on the first or second attempt triggers a reset each
            // time, and a third failure rethrows that last error to the caller.
            return retry(3,
                onFailure = {
                    resetEncryptedPrefs(context)
                }) {
                createPrefs(context)
            }
        }
    }

    // Waits briefly, then drops the master key and the preferences file so both get recreated
    private fun resetEncryptedPrefs(context: Context) {
        // runBlocking blocks the calling thread for the 100 ms pause, and that thread still holds
        // LOCK from getPreferences.
        runBlocking {
            delay(100)
        }
        deleteMasterKey()
        deleteLegacyPrefsFile(context)
    }

    private fun createPrefs(context: Context): SharedPreferences {
        val masterKeyAlias = MasterKey.Builder(context, "ZalririxSDK")
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            "zalririx_sdk_encrypted_shared_prefs",
            masterKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    private fun deleteMasterKey() {
        // Errors are logged and swallowed, so a reset still goes on to delete the preferences
        // file.
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.deleteEntry("ZalririxSDK")
        } catch (e: Exception) {
            Log.e("EncryptedSharedPref", "Failed to delete master key", e)
        }
    }

    private fun deleteLegacyPrefsFile(context: Context) {
        val prefFilePath = File(
            context.applicationInfo.dataDir,
            "shared_prefs/" + "zalririx_sdk_encrypted_shared_prefs.xml",
        )
        // Logs only when a file existed and was removed; a failed delete passes without a message.
        if (prefFilePath.exists() && prefFilePath.delete()) {
            Log.i("EncryptedSharedPref", "Deleted zalririx_sdk_encrypted_shared_prefs.xml")
        }
    }

    // Runs the task up to count times, calling onFailure between failed attempts
    private fun <T> retry(count: Int, onFailure: (Throwable) -> Unit, task: () -> T): T {
        // attempts starts at 1, so a count of 1 means a single try with no onFailure call;
        // lastThrowable is read only after break, by which point it has been set.
        var attempts = 1
        var lastThrowable: Throwable
        while (true) {
            try {
                return task()
            } catch (throwable: Throwable) {
                lastThrowable = throwable
                if (attempts >= count) {
                    break
                }
                onFailure(throwable)
                attempts++
            }
        }
        throw lastThrowable
    }
}
