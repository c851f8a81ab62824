package com.zalririx.sdk.api.services.http

import m6.e_2

/**
 * buildWithValidCredentials suspends and build does not, so only the first can wait inside a
 * coroutine.
 */
interface ZalririxApiRequestBuilder {
    suspend fun buildWithValidCredentials(
        path: ResourcePath,
        queryParams: UrlQueryParams? = null,
        appHeaders: Map<String, String>? = null
    ): ZalririxApiRequestTemplate

    @e_2
    fun build(
        path: ResourcePath,
        queryParams: UrlQueryParams? = null,
        appHeaders: Map<String, String>? = null
    ): ZalririxApiRequestTemplate
}
