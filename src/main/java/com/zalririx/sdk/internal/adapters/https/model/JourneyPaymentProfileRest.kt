/*
 * Serializable REST model implementing JourneyPaymentProfile with an id, a PaymentProfileNameRest
 * name and a set of TagRest tags, with @Keep stopping shrinking from removing or renaming them.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.journey.v3.JourneyPaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest
import com.zalririx.sdk.internal.domains.TagRest
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class JourneyPaymentProfileRest(
    @Keep override val id: String,
    @Keep override val name: PaymentProfileNameRest,
    @Keep override val tags: Set<TagRest>,
) : JourneyPaymentProfile
