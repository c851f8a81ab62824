/*
 * Measures how far the server clock is from the device clock using the server-time header of each
 * response and stores that offset in shared preferences; the response itself is passed through
 * untouched, and a missing or unparsable header changes nothing.
 */
package app.interceptor

import app.config.toEpochMillis
import datetime.DateFormatter
import prefs.SharedPrefs
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Response

class ServerTimeInterceptor
constructor(
        private val sharedPref: SharedPrefs
): Interceptor {

    companion object {
        const val HEADER_NAME = "server-time"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Header names are case-insensitive (HTTP/1.1 servers may send "Server-Time").
        response.headers.firstOrNull { it.first.equals(HEADER_NAME, ignoreCase = true) }?.second?.let { timestamp ->
            try {
                val dateTime = DateFormatter.parseDateTime(timestamp) ?: return response
                // Positive when the server is ahead: a server time 5000 ms past the device clock
                // stores 5000, one 5000 ms behind stores -5000.
                val offset = dateTime.toEpochMillis() - System.currentTimeMillis()
                sharedPref.setServerTimeOffset(offset)
            }
            catch (e: Exception) {
                AppLogger.d(e)
            }
        }
        return response
    }
}
