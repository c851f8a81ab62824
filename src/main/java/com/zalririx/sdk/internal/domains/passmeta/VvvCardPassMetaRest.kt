/*
 * One shared instance for pass metadata tagged "vvvCard"; it carries no data.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.VvvCardPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("vvvCard")
object VvvCardPassMetaRest : VvvCardPassMeta
