/*
 * Declares a pass info that adds a metaId and a displayName to PassInfo, both non-null. The
 * companion create builds its only instance type shown here, GenericPassInfoRest.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.domains.passinfo.GenericPassInfoRest

interface GenericPassInfo : PassInfo {
    fun metaId(): String
    fun displayName(): String

    companion object {
        /**
         * Arguments go to GenericPassInfoRest by position: class level first, then the tariff
         * unwrapped to its raw value via value(), then metaId and displayName.
         */
        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel,
            metaId: String,
            displayName: String
        ): GenericPassInfo = GenericPassInfoRest(
            classLevel,
            tariffId.value(),
            metaId,
            displayName
        )
    }
}
