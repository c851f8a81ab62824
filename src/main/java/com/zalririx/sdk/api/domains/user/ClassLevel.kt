/*
 * Serializable enum with two class levels. Each level's serialized name and toString output are
 * its digit string.
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ClassLevel(public val stringValue: String) {
    @SerialName("1") FIRST("1"),
    @SerialName("2") SECOND("2");

    public override fun toString(): String = stringValue
}
