/*
 * Holds a tariff decoded by kotlinx.serialization and serves its id, name and pass metadata
 * through the Tariff interface, reading the id from the JSON key "id" and the metadata list
 * through PassMetaListSerializer.
 */
package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.PassMeta
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.internal.PassMetaListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails on a blank id, because TariffIdRest rejects blank values in its init block.
 */
@Serializable
internal data class TariffRest(
    @SerialName("id")
    val tariffId: TariffIdRest,
    val name: String,
    @Serializable(with = PassMetaListSerializer::class)
    val passMetas: List<PassMeta>
) : Tariff {
    public override fun name(): String = name
    public override fun passMetas(): List<PassMeta> = passMetas
    public override fun tariffId(): TariffId = tariffId
}
