/*
 * Exposes one SharedPreferences instance from EncryptedPrefs, obtained once at construction and
 * returned on every preferences() call.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences

internal class PreferencesStore(context: Context) : PreferencesProvider2 {
    private val preferences: SharedPreferences = EncryptedPrefs.getPreferences(context)

    override fun preferences(): SharedPreferences = preferences
}
