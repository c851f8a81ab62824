/*
 * Exposes tariff identifiers as an interface whose factory returns the internal TariffIdRest
 * implementation.
 */
package com.zalririx.sdk.api.domains.pass.tariff

import com.zalririx.sdk.internal.domains.pass.tariff.TariffIdRest

interface TariffId {
  fun value(): String

  companion object {
    @JvmStatic
    fun create(value: String): TariffId = TariffIdRest(value)
  }
}
