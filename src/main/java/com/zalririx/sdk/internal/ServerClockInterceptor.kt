/*
 * Checks the Date header of each successful response against the server clock and resets the clock
 * when serverClock.isBefore reports the header instant, so it re-syncs. A missing header returns
 * the response as it is, and parse errors are only logged, so the response always reaches the
 * caller.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import okhttp3.Interceptor
import okhttp3.Response

internal class ServerClockInterceptor(private val serverClock: ServerClock) : Interceptor {
    companion object {
        private const val HEADER_DATE = "Date"
        private const val TAG = "ServerClockInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request().newBuilder().build())
        if (response.isSuccessful) {
            val headerDate: String = response.header(HEADER_DATE) ?: return response
            try {
                val remoteDate = DateHeaderParser.parseDateHeader(headerDate)
                val remoteInstant = Instant.ofEpochMilli(remoteDate.time)
                if (serverClock.isBefore(remoteInstant)) {
                    Log.d(TAG, "server clock time diverged, trying to re-sync")
                    serverClock.reset()
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message, e)
            }
        }
        return response
    }
}
