/*
 * Derives the SDK user agent from a context and the configured app name value.
 */
package com.zalririx.sdk.internal.domains

import android.content.Context

class UserAgentFactory {
    companion object {
        fun userAgent(context: Context, sdkParameters: ZalririxSdkParameters): UserAgent =
            UserAgent.of(context, sdkParameters.appName.value)
    }
}
