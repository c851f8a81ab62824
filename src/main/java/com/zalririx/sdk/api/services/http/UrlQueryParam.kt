/*
 * Holds one query parameter name and value; UrlQueryParams.toQueryString encodes both.
 */
package com.zalririx.sdk.api.services.http

data class UrlQueryParam(val name: String, val value: String)
