/*
 * Converts the REST `InfoRest` model into the public `Info` domain object, passing its four URL
 * fields positionally in constructor order.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Info
import com.zalririx.sdk.internal.adapters.json.InfoRest

internal object InfoMapper {
    fun toInfo(infoRest: InfoRest): Info {
        return Info(
            infoRest.downloadPageUrl,
            infoRest.gtcMetaUrl,
            infoRest.ppMetaUrl,
            infoRest.wrwMetaUrl,
        )
    }
}
