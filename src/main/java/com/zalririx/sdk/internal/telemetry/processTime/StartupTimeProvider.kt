/*
 * Uses a ContentProvider only for its onCreate, which Android calls while the app process starts,
 * before Application.onCreate, to mark the start on the shared ElapsedTimer instance. Every data
 * operation does nothing: query, getType and insert return null, and delete and update report zero
 * rows.
 */
package com.zalririx.sdk.internal.telemetry.processTime

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.zalririx.sdk.internal.ElapsedTimer

class StartupTimeProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        ElapsedTimer.instance.markStart()
        // Returning true tells Android the provider loaded.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
