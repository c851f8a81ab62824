/*
 * Serializable barcode travel token holding the barcode data and its type, known by the serial
 * name "barcode" in polymorphic JSON.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("tokenType")
@SerialName("barcode")
data class BarcodeRest(
    override val data: String,
    override val barcodeType: String
) : TravelToken.Barcode
