/*
 * Turns decoded REST pass objects into public Pass domain values, mapping each REST subtype to its
 * matching domain class through that class's ofInternal factory. toPassList removes unknown
 * entries first and then runs toPass on the rest. Because of this, a list with unknown types still
 * maps, while calling toPass directly on an unknown pass throws.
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
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest

object PassMapper {

    /**
     * Fields are passed through unchanged, but the argument order differs between factories.
     * HalfFarePass takes classLevel last and ZonePass takes zoneIds before createdAt, so any edit
     * must follow each ofInternal signature. A SwissPassRest must carry a non-null classLevel, or
     * the non-null assertion throws NullPointerException.
     */
    @JvmStatic
    fun toPass(pass: PassRest): Pass =
        when (pass) {
            is GenericPassRest -> GenericPass.ofInternal(
                pass.id,
                pass.tariffId,
                pass.classLevel,
                pass.validFrom,
                pass.validTo,
                pass.metaId,
                pass.displayName,
                pass.createdAt,
            )

            is HalfFarePassRest -> HalfFarePass.ofInternal(
                pass.id,
                pass.tariffId,
                pass.validFrom,
                pass.validTo,
                pass.createdAt,
                pass.classLevel,
            )

            is SwissPassRest -> SwissPass.ofInternal(
                pass.id,
                pass.ckmNumber,
                pass.travelcards,
                pass.classLevel!!,
                pass.validFrom,
                pass.validTo,
                pass.createdAt,
            )

            is TariffPassRest -> TariffPass.ofInternal(
                pass.id,
                pass.tariffId,
                pass.classLevel,
                pass.validFrom,
                pass.validTo,
                pass.createdAt,
            )

            is VvvCardPassRest -> VvvCardPass.ofInternal(
                pass.id,
                pass.number,
                pass.classLevel,
                pass.validFrom,
                pass.validTo,
                pass.createdAt,
                pass.dominoNames,
                pass.userImageId,
            )

            is ZonePassRest -> ZonePass.ofInternal(
                pass.id,
                pass.tariffId,
                pass.classLevel,
                pass.validFrom,
                pass.validTo,
                pass.zoneIds,
                pass.createdAt,
            )

            // UnknownPassTypeRest is matched by equality rather than by a type check, so it is a
            // single object. It has no domain counterpart, so mapping it throws.
            UnknownPassTypeRest -> throw IllegalArgumentException("Cannot map ${UnknownPassTypeRest::class.java.simpleName}")
        }

    /**
     * Input order is kept. For example, [SwissPassRest, UnknownPassTypeRest, ZonePassRest] becomes
     * [SwissPass, ZonePass].
     */
    @JvmStatic
    fun toPassList(passes: List<PassRest>): List<Pass> =
        passes
            .filterNot { pass ->
                pass is UnknownPassTypeRest
            }
            .map { pass -> toPass(pass) }
}
