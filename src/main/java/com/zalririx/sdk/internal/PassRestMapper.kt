/*
 * Turns each domain Pass subtype into its matching REST class by copying the accessor values field
 * by field into a new object. ZonePass, TariffPass, GenericPass and HalfFarePass carry tariffId
 * and classLevel. ZonePass also adds zoneIds, and GenericPass adds metaId and displayName.
 * VvvCardPass carries number, dominoNames and userImageId, with no tariff or class. SwissPass
 * carries ckmNumber and classLevel but no tariffId.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.GenericPass
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.TariffPass
import com.zalririx.sdk.api.domains.pass.VvvCardPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.SwissPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest

/**
 * Has no state: each call builds a new Rest instance from the pass it is given.
 */
object PassRestMapper {

    @JvmStatic
    fun toRest(pass: Pass): PassRest = when (pass) {
        is ZonePass -> ZonePassRest(
            id = pass.id(),
            tariffId = pass.tariffId2(),
            classLevel = pass.classLevel(),
            validFrom = pass.validFrom(),
            validTo = pass.validTo(),
            zoneIds = pass.zoneIds(),
            createdAt = pass.createdAt()
        )
        is TariffPass -> TariffPassRest(
            id = pass.id(),
            tariffId = pass.tariffId2(),
            classLevel = pass.classLevel(),
            validFrom = pass.validFrom(),
            validTo = pass.validTo(),
            createdAt = pass.createdAt()
        )
        is VvvCardPass -> VvvCardPassRest(
            id = pass.id(),
            number = pass.number(),
            validFrom = pass.validFrom(),
            validTo = pass.validTo(),
            dominoNames = pass.dominoNames(),
            createdAt = pass.createdAt(),
            userImageId = pass.userImageId()
        )
        is GenericPass -> GenericPassRest(
            id = pass.id(),
            tariffId = pass.tariffId2(),
            classLevel = pass.classLevel(),
            validFrom = pass.validFrom(),
            validTo = pass.validTo(),
            createdAt = pass.createdAt(),
            metaId = pass.metaId(),
            displayName = pass.displayName()
        )
        is HalfFarePass -> HalfFarePassRest(
            id = pass.id(),
            tariffId = pass.tariffId2(),
            classLevel = pass.classLevel(),
            validFrom = pass.validFrom(),
            validTo = pass.validTo(),
            createdAt = pass.createdAt()
        )
        is SwissPass -> SwissPassRest(
            id = pass.id(),
            ckmNumber = pass.ckmNumber(),
            validFrom = pass.validFrom(),
            validTo = pass.validTo(),
            createdAt = pass.createdAt(),
            classLevel = pass.classLevel()
        )
    }
}
