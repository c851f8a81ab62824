/*
 * Reads the version of the installed Google Play services package once, when the object is
 * constructed.
 */
package com.zalririx.sdk.internal

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

internal class PlayServicesInfo(context: Context) {
    val versionCode: Long
    val versionName: String

    init {
        // Any lookup failure, such as the package being absent, yields null. In that case
        // `versionCode` becomes -1 and `versionName` becomes "NA".
        val info = try {
            context.packageManager.getPackageInfo(GMS_PACKAGE, 0)
        } catch (exception: Exception) {
            null
        }

        versionCode = if (info != null) {
            PackageInfoCompat.getLongVersionCode(info)
        } else {
            -1
        }

        // A found package with a null `versionName` also maps to "NA".
        versionName = info?.versionName ?: "NA"
    }

    companion object {
        private const val GMS_PACKAGE = "com.google.android.gms"
    }
}
