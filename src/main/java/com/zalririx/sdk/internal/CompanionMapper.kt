/*
 * Converts between the REST models for companions and the SDK's domain types. Server responses
 * become Companion values, and a CompanionDraft becomes either a create payload or an update
 * payload carrying the given id. Each direction dispatches on the human, dog or bike subtype, and
 * pass lists are converted through PassMapper.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest

internal class CompanionMapper {
    /**
     * Each known response subtype maps one to one. An UnknownType response has no domain
     * counterpart and throws IllegalArgumentException, so callers must expect this to fail for
     * companion kinds the mapper does not handle.
     */
    fun toCompanion(rest: CompanionRest): Companion = when (rest) {
        is CompanionRest.Human -> Companion.Human(
            id = rest.id,
            displayName = rest.displayName,
            firstName = rest.firstName,
            lastName = rest.lastName,
            dateOfBirth = rest.dateOfBirth,
            passes = PassMapper.toPassList(rest.passes)
        )
        is CompanionRest.Dog -> Companion.Dog(
            id = rest.id,
            displayName = rest.displayName,
            passes = PassMapper.toPassList(rest.passes)
        )
        is CompanionRest.Bike -> Companion.Bike(
            id = rest.id,
            displayName = rest.displayName,
            passes = PassMapper.toPassList(rest.passes)
        )
        is CompanionRest.UnknownType -> throw IllegalArgumentException("Cannot map ${CompanionRest.UnknownType::class.java.simpleName}")
    }

    /**
     * Bike and dog create payloads carry only the draft's display name.
     */
    private fun toCreateBikeRest(bike: CompanionDraft.Bike): CreateCompanionRest.Bike =
        CreateCompanionRest.Bike(
            displayName = bike.displayName,
        )

    private fun toCreateDogRest(dog: CompanionDraft.Dog): CreateCompanionRest.Dog =
        CreateCompanionRest.Dog(
            displayName = dog.displayName,
        )

    private fun toCreateHumanRest(human: CompanionDraft.Human): CreateCompanionRest.Human =
        CreateCompanionRest.Human(
            firstName = human.firstName ?: "",
            lastName = human.lastName ?: "",
            dateOfBirth = human.dateOfBirth
        )

    /**
     * The when has no else branch and covers all three draft subtypes, so adding a subtype makes
     * this and toUpdateRest fail to compile until it is handled.
     */
    fun toCreateRest(draft: CompanionDraft): CreateCompanionRest = when (draft) {
        is CompanionDraft.Human -> toCreateHumanRest(draft)
        is CompanionDraft.Dog -> toCreateDogRest(draft)
        is CompanionDraft.Bike -> toCreateBikeRest(draft)
    }

    private fun toUpdateBikeRest(bike: CompanionDraft.Bike, id: String): UpdateCompanionRest.Bike =
        UpdateCompanionRest.Bike(
            id = id,
            displayName = bike.displayName,
        )

    private fun toUpdateDogRest(dog: CompanionDraft.Dog, id: String): UpdateCompanionRest.Dog =
        UpdateCompanionRest.Dog(
            id = id,
            displayName = dog.displayName,
        )

    private fun toUpdateHumanRest(
        human: CompanionDraft.Human,
        id: String
    ): UpdateCompanionRest.Human =
        UpdateCompanionRest.Human(
            id = id,
            firstName = human.firstName,
            lastName = human.lastName,
            dateOfBirth = human.dateOfBirth
        )

    /**
     * The public order is id then draft, while the private helpers take draft then id.
     */
    fun toUpdateRest(id: String, draft: CompanionDraft): UpdateCompanionRest = when (draft) {
        is CompanionDraft.Human -> toUpdateHumanRest(draft, id)
        is CompanionDraft.Dog -> toUpdateDogRest(draft, id)
        is CompanionDraft.Bike -> toUpdateBikeRest(draft, id)
    }
}
