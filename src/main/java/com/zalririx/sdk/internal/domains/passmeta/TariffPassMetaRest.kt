/*
 * A field-less singleton that stands for any pass-meta payload carrying the "tariff" type tag.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.TariffPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tariff")
object TariffPassMetaRest : TariffPassMeta
