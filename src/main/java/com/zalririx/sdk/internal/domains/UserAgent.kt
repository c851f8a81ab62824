/*
 * Builds a user-agent string from package info, device build fields and a fixed SDK token, and
 * keeps the scrubbed app name beside it. The private constructor leaves of() as the only way to
 * create one; it scrubs the product parts and the device comment separately, then joins them.
 */
package com.zalririx.sdk.internal.domains

import android.content.Context
import android.os.Build

class UserAgent private constructor(
    val value: String,
    val appName: String,
) {
    companion object {
        fun of(
            context: Context,
            appName: String,
        ): UserAgent {
            // Any throw while reading package info yields version 0.0.0 and build 0.
            val (appVersion, appBuild) =
                try {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    val appVersion = packageInfo.versionName?.let(UserAgentProductScrubber::scrub) ?: "0.0.0"
                    val appBuild = packageInfo.versionCode.toString()
                    appVersion to appBuild
                } catch (e: Throwable) {
                    "0.0.0" to "0"
                }

            val scrubbedAppName = appName.let(UserAgentProductScrubber::scrub)

            val devManufacturer = Build.MANUFACTURER
            // Adds the manufacturer only if the model lacks it: Acme with model X1 gives Acme X1,
            // while model Acme X1 stays unchanged.
            val devModel =
                Build.MODEL?.takeIf { it.contains(devManufacturer) }
                    ?: ("$devManufacturer ${Build.MODEL}")
            val scrubbedDevModel = devModel.let(UserAgentCommentScrubber::scrub)

            val appVersionString = "$scrubbedAppName/${appVersion}"
            val osString = "os=${"android"}/${Build.VERSION.RELEASE}"
            val devString = "dev=$scrubbedDevModel"
            val buildString = "build=$appBuild"
            val sdkString = "ZalririxSDK/33.0.1 (build=1)"
            // For example: App/1.2 (os=android/14;dev=Acme X1;build=7) ZalririxSDK/33.0.1
            // (build=1).
            val ua = "$appVersionString ($osString;$devString;$buildString) $sdkString"
            return UserAgent(ua, scrubbedAppName)
        }
    }
}
