/*
 * Holds the current set of companions in a state flow that observers read through companions.
 * setCompanions replaces the whole set, while upsertCompanion and removeCompanion rewrite it
 * atomically through update, keyed on id.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class CompanionStore {

    private val companionsFlow: MutableStateFlow<Set<Companion>> = MutableStateFlow(setOf())
    val companions: StateFlow<Set<Companion>> = companionsFlow

    suspend fun setCompanions(newCompanions: Set<Companion>) {
        companionsFlow.emit(newCompanions.toSet()) // defensive copy
    }

    /**
     * Drops any entry with the same id before adding, so the new value takes the old one's place
     * instead of sitting beside it.
     */
    fun upsertCompanion(companion: Companion) {
        companionsFlow.update { currentCompanions ->
            currentCompanions.filterNot { it.id == companion.id }.toMutableSet().apply {
                add(companion)
            }
        }
    }

    fun removeCompanion(companionId: String) {
        companionsFlow.update { currentCompanions ->
            currentCompanions.filterNot { it.id == companionId }.toSet()
        }
    }

    /**
     * Reads the current snapshot and returns null when no companion has that id.
     */
    fun findCompanion(companionId: String) =
        companions.value.firstOrNull { it.id == companionId }
}
