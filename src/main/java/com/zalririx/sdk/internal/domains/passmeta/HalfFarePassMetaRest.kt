/*
 * A singleton pass-meta variant with no fields; decoding the "halfFare" tag yields this one
 * instance.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.HalfFarePassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("halfFare")
object HalfFarePassMetaRest : HalfFarePassMeta
