/*
 * A singleton pass-meta variant with no fields, serialized under the "swissPass" type tag.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.SwissPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("swissPass")
object SwissPassMetaRest : SwissPassMeta
