/*
 * Manages companions by combining a remote source with a local store: create, update and delete go
 * to the remote first and are mirrored locally only on success, while single reads prefer the
 * local store. An empty local store triggers a full remote sync, both for the one-shot list and
 * for the observed flow. Each suspend call runs on Dispatchers.IO and converts the remote Outcome
 * into a Kotlin Result.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import result.Result as Outcome
import result.isSuccess

internal class CompanionRepository2(
    private val localDataSource: CompanionStore,
    private val remoteDataSource: CompanionRepository,
    override val passManager: CompanionPassManager
) : CompanionManager {
    override suspend fun createCompanion(draft: CompanionDraft): Result<Companion> =
        withContext(Dispatchers.IO) {
            remoteDataSource.createCompanion(draft).also {
                // The cast holds because isSuccess was checked, so a failed remote create leaves
                // the local store unchanged.
                if (it.isSuccess) localDataSource.upsertCompanion((it as Outcome.Success).value)
            }.toResult()
        }

    override suspend fun getCompanion(id: String): Result<Companion> =
        withContext(Dispatchers.IO) {
            // A local hit returns without a network call; only a miss reaches the remote and
            // caches what it returns.
            localDataSource.findCompanion(id)?.let { Result.success(it) }
                ?: remoteDataSource.getCompanion(id).also {
                    if (it.isSuccess) localDataSource.upsertCompanion((it as Outcome.Success).value)
                }.toResult()
        }

    override val companions: Flow<Result<Set<Companion>>>
        get() = localDataSource.companions
            .onEach { companions -> if (companions.isEmpty()) sync() }
            .map { Result.success(it) }
            .catch { emit(Result.failure(it)) }

    override suspend fun getCompanions(): Result<Set<Companion>> =
        withContext(Dispatchers.IO) {
            val companions = localDataSource.companions.first()
            // On an empty store the sync result is returned directly, so a remote failure surfaces
            // to the caller.
            if (companions.isEmpty()) sync() else Result.success(companions)
        }

    override suspend fun updateCompanion(
        id: String,
        draft: CompanionDraft
    ): Result<Companion> =
        withContext(Dispatchers.IO) {
            remoteDataSource.updateCompanion(id, draft).also {
                if (it.isSuccess) localDataSource.upsertCompanion((it as Outcome.Success).value)
            }.toResult()
        }

    override suspend fun deleteCompanion(id: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            remoteDataSource.deleteCompanion(id).also {
                // Local removal happens only after a successful remote delete.
                if (it.isSuccess) localDataSource.removeCompanion(id)
            }.toResult()
        }

    // Fetches all companions remotely and replaces the local ones on success.
    private suspend fun sync(): Result<Set<Companion>> =
        withContext(Dispatchers.IO) {
            // Converting to a Set drops equal duplicates before they replace the local contents.
            when (val result = remoteDataSource.listCompanions()) {
                is Outcome.Success -> Outcome.Success(result.value.toSet())
                is Outcome.Failure -> result
            }.also {
                if (it.isSuccess) localDataSource.setCompanions((it as Outcome.Success).value)
            }.toResult()
        }
}
