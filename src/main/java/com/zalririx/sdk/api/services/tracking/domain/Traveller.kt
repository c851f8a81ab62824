/*
 * Models who travels. Every traveller has an id, passes and an additional-check flag; User and
 * Human add the same fare, class, birth date and name fields, and Dog adds a nullable pet name.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * Someone or something travelling on a journey: the user, or a companion (human, dog, bike)
 */
interface Traveller {
    val id: String
    val passes: List<PassInfo>
    val requiresAdditionalCheck: Boolean

    interface User : Traveller {
        val classLevel: ClassLevel
        val dateOfBirth: ISO8601Date?
        val fareType: FareType
        val fareTypeDisplayName: String
        val firstName: String?
        val lastName: String?
    }

    interface Human : Traveller {
        val classLevel: ClassLevel
        val dateOfBirth: ISO8601Date?
        val fareType: FareType
        val fareTypeDisplayName: String
        val firstName: String?
        val lastName: String?
    }

    interface Dog : Traveller {
        val petName: String?
    }

    /**
     * Bike adds no members, so the three Traveller properties are all it carries.
     */
    interface Bike : Traveller
}
