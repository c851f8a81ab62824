/*
 * Serializable singleton implementing AdditionalInfo.Empty under the serial name "empty".
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As an object, it decodes to this single instance.
 */
@Serializable
@SerialName("empty")
internal object Empty : AdditionalInfo.Empty
