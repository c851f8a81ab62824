/*
 * Declares building a request template from a resource path, optional query parameters and extra
 * headers.
 */
package com.zalririx.sdk.api.services.http


interface ZalririxApiRequestBuilder {
    suspend fun buildWithValidCredentials(
        path: ResourcePath,
        queryParams: UrlQueryParams? = null,
        appHeaders: Map<String, String>? = null
    ): ZalririxApiRequestTemplate

    /**
     * Non-suspending variant, deprecated in favour of buildWithValidCredentials, which suspends.
     */
    @Deprecated("Use buildWithValidCredentials")
    fun build(
        path: ResourcePath,
        queryParams: UrlQueryParams? = null,
        appHeaders: Map<String, String>? = null
    ): ZalririxApiRequestTemplate
}
