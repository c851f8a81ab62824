/*
 * Holds tariff pass data decoded by kotlinx.serialization and returns its fields unchanged through
 * the TariffPassInfo accessor functions.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.TariffPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "tariff" is this class's serial name, used as the type discriminator value when a pass info is
 * serialized polymorphically.
 */
@Serializable
@SerialName("tariff")
internal data class TariffPassInfoRest(
    val classLevel: ClassLevel,
    val tariffId: String?,
    val tariffName: String,
) : TariffPassInfo {
    override fun classLevel() = classLevel
    override fun tariffId() = tariffId
    override fun tariffName() = tariffName
}
