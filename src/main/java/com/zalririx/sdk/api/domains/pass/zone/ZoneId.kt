package com.zalririx.sdk.api.domains.pass.zone

import util.HandlerProviderFactory
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ZoneId(val value: String) {
  init {
    // Runs on every construction, so no ZoneId skips HandlerProviderFactory.validate.
    HandlerProviderFactory.validate(value)
  }

  override fun toString(): String = "ZoneId(value=$value)"
}
