/*
 * Builds the query-string suffix of a URL from parameters.
 */
package com.zalririx.sdk.api.services.http

import java.net.URLEncoder

data class UrlQueryParams(
    val queryParams: List<UrlQueryParam>
) {
    fun toQueryString(): String {
        if (this.queryParams.isEmpty()) {
            return ""
        }

        // Form-encodes names and values, so pairs (a b, 1) and (c, &) become ?a+b=1&c=%26; an
        // empty list returns an empty string instead.
        return this.queryParams.joinToString("&", "?", transform = {
            URLEncoder.encode(
                it.name,
                "UTF-8"
            ) + "=" + URLEncoder.encode(it.value, "UTF-8")
        })
    }
}
