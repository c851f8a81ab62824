/*
 * Builds the user-agent string from the app version, Android release and device name, with an
 * optional native suffix, and a Locale from the app language code.
 */
package app.config

import logging.AppLogger
import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * Falls back to "---" when package info can't be read; a null versionName still prints as "null"
 * in the agent.
 */
private fun getVersionName(context: Context): String? {
    return try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        AppLogger.d(e)
        "---"
    }
}

private fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    return if (model.lowercase(Locale.ENGLISH).contains(manufacturer.lowercase(Locale.ENGLISH))) {
        model
    } else {
        "$manufacturer $model"
    }
}

fun buildUserAgent(context: Context, withNativeSuffix: Boolean): String {
    val version = getVersionName(context)
    val androidVersion = Build.VERSION.RELEASE
    val deviceName = getDeviceName()
    var userAgent = "Ticketshop/$version (Android $androidVersion; $deviceName)"
    // The suffix is appended after the closing parenthesis, separated by one space.
    if (withNativeSuffix) userAgent += " native"
    return userAgent
}

fun getLocale(): Locale {
    return Locale(AppLanguage.getLanguageCode())
}
