/*
 * Adds a set of headers to every outgoing OkHttp request. The set is copied from HttpConfig at
 * construction and can be replaced through updateHeaders.
 */
package com.zalririx.sdk.internal

import okhttp3.Interceptor

internal class HeaderInjectingInterceptor(private val httpRequestConfiguration: HttpConfig) : Interceptor {

    private var headers = synchronized(this) { httpRequestConfiguration.getHeaders().toMap() }

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val requestBuilder: okhttp3.Request.Builder = chain.request().newBuilder()
        synchronized(this) {
            for ((key, value) in headers) {
                // addHeader appends, so a header the request already carries keeps its value
                // alongside this one.
                requestBuilder.addHeader(key, value)
            }
        }
        return chain.proceed(requestBuilder.build())
    }

    fun updateHeaders(headers: Map<String, String>) {
        synchronized(this) { this.headers = headers.toMap() }
    }
}
