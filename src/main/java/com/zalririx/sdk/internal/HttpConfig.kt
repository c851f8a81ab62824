/*
 * Holds the headers and the authorization style for HTTP calls; setHeaders replaces the whole
 * header set while locked on the map itself.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle

class HttpConfig {
    private val headersMap = mutableMapOf<String, String>()

    var authorizationStyle: AuthorizationStyle = PlainAuthorizationStyle()

    fun setHeaders(map: Map<String, String>) {
        synchronized(headersMap) {
            headersMap.clear()
            headersMap.putAll(map)
        }
    }

    fun getHeaders() = headersMap
}
