package com.zalririx.sdk.api.domains.pass.zone

import com.zalririx.sdk.internal.Validation
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ZoneId(val value: String) {
  init {
    // Runs on every construction, so no ZoneId skips the check.
    Validation.instance.requireNotEmpty(value)
  }

  override fun toString(): String = "ZoneId(value=$value)"
}
