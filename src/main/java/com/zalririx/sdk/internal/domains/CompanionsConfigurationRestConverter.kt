/*
 * Adapts a CompanionsConfigurationRest into a CompanionsConfiguration through an anonymous object
 * whose getters read the wrapped instance.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

object CompanionsConfigurationRestConverter {

    fun from(rest: CompanionsConfigurationRest): CompanionsConfiguration =
        object : CompanionsConfiguration {
            // These are getters, not stored copies, so every read goes back to rest.
            override val maximumCompanions: Int
                get() = rest.maximumCompanions
            // The list is rebuilt on each access. mapNotNull drops entries whose type matches no
            // branch, and matching is case-sensitive: types "dog", "Dog", "cat" yield only one
            // Dog.
            override val supportedCompanions: List<SupportedCompanionConfiguration>
                get() = rest.supportedCompanions.mapNotNull {
                    when (it.type) {
                        "dog" -> Dog(
                            maximumCompanions = it.maximumCompanions,
                            passes = it.passes
                        )

                        "bike" -> Bike(

                            maximumCompanions = it.maximumCompanions,
                            passes = it.passes
                        )

                        "human" -> if (it.dateOfBirth != null && it.firstName != null && it.lastName != null) {
                            // A human entry is kept only when the date of birth, first name and
                            // last name are all non-null.
                            Human(
                                maximumCompanions = it.maximumCompanions,
                                passes = it.passes,
                                dateOfBirth = it.dateOfBirth,
                                firstName = it.firstName,
                                lastName = it.lastName
                            )
                        } else {
                            // An incomplete human entry is skipped rather than failing the whole
                            // conversion.
                            null
                        }

                        else -> null
                    }
                }


        }


}
