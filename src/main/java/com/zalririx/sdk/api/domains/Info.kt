/*
 * Plain holder of four nullable URL strings, with no serialization support.
 */
package com.zalririx.sdk.api.domains

data class Info(
    val downloadPageUrl: String?,
    val gtcMetaUrl: String?,
    val ppMetaUrl: String?,
    val wrwMetaUrl: String?,
)
