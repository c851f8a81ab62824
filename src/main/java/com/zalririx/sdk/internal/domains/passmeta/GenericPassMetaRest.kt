/*
 * Decodes the generic pass-meta variant: an id, a display name, and flags for first class, second
 * class and a valid-to date.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.GenericPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tagged "generic"; none of the five fields has a default, so a payload missing any key fails to
 * decode.
 */
@Serializable
@SerialName("generic")
data class GenericPassMetaRest(
    @SerialName("id") val id: String,
    @SerialName("displayName") val displayName: String,
    @SerialName("hasFirstClass") val hasFirstClass: Boolean,
    @SerialName("hasSecondClass") val hasSecondClass: Boolean,
    @SerialName("hasValidTo") val hasValidTo: Boolean,
) : GenericPassMeta {
    override fun id(): String = id

    override fun displayName(): String = displayName

    override fun hasFirstClass(): Boolean = hasFirstClass

    override fun hasSecondClass(): Boolean = hasSecondClass

    override fun hasValidTo(): Boolean = hasValidTo
}
