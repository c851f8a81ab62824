/*
 * Runs a REST companions configuration through CompanionsConfigurationRestConverter.from and
 * checks which supported companions survive and with which requirements.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement.NOT_AVAILABLE
import com.zalririx.sdk.api.domains.ConfigRequirement.OPTIONAL
import com.zalririx.sdk.api.domains.ConfigRequirement.REQUIRED
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test

class CompanionsConfigurationRestConverterTest {

    // A human companion keeps its own name requirements; one without them and unknown types are dropped.
    @Test
    fun humanCompanionKeepsItsRequirementsAndIncompleteOrUnknownOnesAreDropped() {
        // Three entries: a human with all four requirements set, a human whose fifth argument is
        // null, and a cat with only the first requirement.
        val rest = CompanionsConfigurationRest(
            maximumCompanions = 3,
            supportedCompanions = listOf(
                SupportedCompanionConfigurationRest("human", 2, OPTIONAL, REQUIRED, NOT_AVAILABLE, REQUIRED),
                SupportedCompanionConfigurationRest("human", 1, OPTIONAL, REQUIRED, null, REQUIRED),
                SupportedCompanionConfigurationRest("cat", 1, OPTIONAL, null, null, null),
            )
        )

        val supported = CompanionsConfigurationRestConverter.from(rest).supportedCompanions

        // Only the first entry remains. The second human has a null requirement, and the cat type
        // is dropped.
        assertEquals(1, supported.size)
        val human = supported[0] as SupportedCompanionConfiguration.Human
        // The kept entry's 2 carries over, not the configuration's overall 3.
        assertEquals(2, human.maximumCompanions)
        // NOT_AVAILABLE can only come from the fifth argument, the one left null in the dropped
        // human.
        assertEquals(NOT_AVAILABLE, human.firstName)
        assertEquals(REQUIRED, human.lastName)
        assertEquals(REQUIRED, human.dateOfBirth)
    }
}
