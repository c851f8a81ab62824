/*
 * Interface for listing, fetching, creating, updating and deleting companions, where each call
 * reports failure through Result; companions exposes the set as a Flow, and passManager handles
 * each companion's passes.
 */
package com.zalririx.sdk.api.services.companion

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import kotlinx.coroutines.flow.Flow

interface CompanionManager {

  suspend fun getCompanions(): Result<Set<Companion>>

  suspend fun getCompanion(id: String): Result<Companion>

  suspend fun createCompanion(draft: CompanionDraft): Result<Companion>

  suspend fun updateCompanion(id: String, draft: CompanionDraft): Result<Companion>

  suspend fun deleteCompanion(id: String): Result<Unit>

  val companions: Flow<Result<Set<Companion>>>

  val passManager: CompanionPassManager
}
