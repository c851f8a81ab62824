/*
 * Serializable inline wrapper for a string that exposes it through the UserClientOption
 * interface's value() method.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.UserClientOption
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class UserClientOptionRest(val value: String) : UserClientOption {
    override fun value(): String = value
}
