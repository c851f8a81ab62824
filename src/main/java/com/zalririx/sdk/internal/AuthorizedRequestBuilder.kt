/*
 * Builds Zalririx API request templates, each a full URL plus a header map, from the current SDK
 * parameters. Both build paths join server URL, resource path and query string, and assemble
 * default headers from a stored token, User-Agent, X-App-Domain and caller headers.
 * buildWithValidCredentials is suspending and may also swap in a freshly loaded OpenID Connect
 * token. sdkParameters is replaced by updateSdkParameters and read again on every build.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory

class AuthorizedRequestBuilder(
    private val context: Context,
    private var sdkParameters: ZalririxSdkParameters,
    private val tokenStorage: AuthorizationTokenBroadcaster,
    private val oidcTokenStorage: AuthorizationTokenBroadcaster,
    private val tokenLoader: TokenLoader
) : ZalririxApiRequestBuilder {
    /**
     * Begins with the default headers, so for styles other than OpenID Connect the result is the
     * same as what build produces.
     */
    private suspend fun addAuthorizationHeader(headers: Map<String, String>?): MutableMap<String, String> {
        val resultHeaders = buildDefaultHeaders(headers)

        // For OpenID Connect, a freshly loaded token replaces both the stored token and any
        // caller-supplied Authorization header. When prepareToken returns null, the earlier value
        // stays.
        if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
            val token = tokenLoader.prepareToken()
            token?.let {
                resultHeaders["Authorization"] = it.value()
            }
        }

        return resultHeaders
    }

    /**
     * This is plain concatenation: no '/' or '?' is inserted here, so separators must come from
     * the values themselves, and a null queryParams leaves the URL ending at the path.
     */
    private fun buildUrl(
        templateUrl: ResourcePath,
        queryParams: UrlQueryParams?
    ): String {
        val queryStringSection = queryParams?.toQueryString() ?: ""
        return sdkParameters.zalririxServerUrl + templateUrl.value + queryStringSection
    }

    private fun buildDefaultHeaders(headers: Map<String, String>?): MutableMap<String, String> {
        val resultHeaders = mutableMapOf<String, String>()

        // OpenID Connect reads from oidcTokenStorage, and every other style reads from
        // tokenStorage.
        val tokenReader = if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
            oidcTokenStorage
        } else {
            tokenStorage
        }
        val token = tokenReader.getToken()

        token?.let {
            resultHeaders["Authorization"] = it.value()
        }

        resultHeaders["User-Agent"] = UserAgentFactory.userAgent(context, sdkParameters).value
        resultHeaders["X-App-Domain"] = sdkParameters.appDomain.value

        // Caller headers are merged last, so they override the Authorization, User-Agent and
        // X-App-Domain values set above.
        headers?.let {
            resultHeaders.putAll(it)
        }

        return resultHeaders
    }

    fun updateSdkParameters(zalririxConfig: ZalririxSdkParameters) {
        sdkParameters = zalririxConfig
    }

    override suspend fun buildWithValidCredentials(
        templateUrl: ResourcePath,
        queryParams: UrlQueryParams?,
        headers: Map<String, String>?
    ): ZalririxApiRequestTemplate {
        val resultHeaders = addAuthorizationHeader(headers)
        return ZalririxApiRequestTemplate(
            buildUrl(templateUrl, queryParams),
            resultHeaders
        )
    }

    /**
     * Never calls the token loader, so Authorization comes only from stored tokens or caller
     * headers.
     */
    override fun build(
        path: ResourcePath,
        params: UrlQueryParams?,
        headers: Map<String, String>?
    ) = ZalririxApiRequestTemplate(
        buildUrl(path, params),
        buildDefaultHeaders(headers)
    )
}
