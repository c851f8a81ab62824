/*
 * Describes a tariff pass with its display name, and its factory returns the REST-backed
 * implementation.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.domains.passinfo.TariffPassInfoRest

interface TariffPassInfo : PassInfo {

    fun tariffName(): String

    companion object {
        fun create(
            tariffId: TariffId,
            tariffName: String,
            classLevel: ClassLevel,
        ): TariffPassInfo {
            // The TariffId is unwrapped to its value, and the arguments are passed in class level,
            // id, name order.
            return TariffPassInfoRest(classLevel, tariffId.value(), tariffName)
        }
    }
}
