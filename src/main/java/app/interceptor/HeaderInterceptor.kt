/*
 * Adds the shared headers to every outgoing request: authorization only when one is configured, a
 * fixed channel, the current language code, a user agent and the support id, then passes the
 * rebuilt request down the chain.
 */
package app.interceptor

import app.config.AppLanguage
import app.config.buildUserAgent
import prefs.SharedPrefs
import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
        context: Context,
        private val sharedPref: SharedPrefs
): Interceptor {

    /**
     * Built once at construction, while the language, authorization and support id below are read
     * again on each request.
     */
    private val userAgent: String = buildUserAgent(context, true)

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
                chain.request().newBuilder().also { builder ->
                    sharedPref.serverConfig.authorization?.let { builder.addHeader("Authorization", it) }
                    builder.addHeader("Channel", "mob_andr")
                    builder.addHeader("Lang", AppLanguage.getLanguageCode())
                    builder.addHeader("User-Agent", userAgent)
                    builder.addHeader("x-ts-supportid", sharedPref.supportId)
                }.build()
        )
    }
}
