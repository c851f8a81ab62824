/*
 * Holds a resource path, throwing IllegalArgumentException if it begins with slash.
 */
package com.zalririx.sdk.api.services.http

data class ResourcePath(
    val value: String
) {
    init {
        if (value.startsWith("/")) {
            throw IllegalArgumentException("Path $value should not start with /")
        }
    }
}
