/*
 * Keeps a tracking token in memory and in a file under noBackupFilesDir. saveToken updates the
 * cache first and then writes the file on the IO dispatcher, creating the folder and the file when
 * they are missing. getToken returns the cached value when there is one and otherwise reads the
 * file, giving null if the read throws.
 */
package com.zalririx.sdk.internal

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class TrackingTokenStore(val context: Context) : TrackingTokenStorage {
    private var cachedToken: String? = null

    override suspend fun saveToken(token: String) {
        cachedToken = token
        withContext(Dispatchers.IO) {
            val noBackupDir = context.noBackupFilesDir
            if (!noBackupDir.exists()) {
                noBackupDir.mkdirs()
            }

            val file = File(noBackupDir, "tracking_token.data")
            if (!file.exists()) {
                file.createNewFile()
            }
            file.writeText(token)
        }
    }

    override suspend fun getToken(): String? = cachedToken ?: withContext(Dispatchers.IO) {
        try {
            val file = File(context.noBackupFilesDir, "tracking_token.data")
            file.readText()
        } catch (e: Exception) {
            null
        }
    }

    companion object
}
