/*
 * Wraps a tag string for the Tag interface, and as a serializable value class it is encoded as the
 * bare string.
 */
package com.zalririx.sdk.internal.domains

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Tag
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class TagRest(
    @Keep val value: String
): Tag {
    override fun value(): String = value
}
