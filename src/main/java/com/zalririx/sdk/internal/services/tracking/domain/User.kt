/*
 * Holds one traveller's identity, passes, class level and fare details as an immutable
 * kotlinx.serialization value that implements Traveller.User.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this class is encoded polymorphically, kotlinx.serialization uses the serial name "user" as
 * its type discriminator. The passes list is encoded and decoded by PassInfoListSerializer instead
 * of the default list serializer.
 */
@Serializable
@SerialName("user")
internal data class User(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val classLevel: ClassLevel,
    override val dateOfBirth: ISO8601Date?,
    override val fareType: FareType,
    override val fareTypeDisplayName: String,
    override val firstName: String?,
    override val lastName: String?,
    override val requiresAdditionalCheck: Boolean
) : Traveller.User
