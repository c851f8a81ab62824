/*
 * Implements CompanionPassManager by running each call to the PassApi adapter on the IO dispatcher
 * and converting the adapter's response into a Result with unwrapResult. The class keeps no state,
 * and each method maps onto exactly one adapter call.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompanionPassManagerImpl(
    private val adapter: PassApi
) : CompanionPassManager {
    /**
     * The caller suspends until the adapter returns, and withContext(Dispatchers.IO) keeps the
     * adapter call off the caller's dispatcher.
     */
    override suspend fun createCompanionPass(
        companionId: String,
        pass: Pass
    ): Result<Pass> = withContext(Dispatchers.IO) {
        adapter.sendPass(companionId, pass).unwrapResult()
    }

    override suspend fun deleteCompanionPass(
        companionId: String,
        passId: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // Deletion is sent through updatePass.
        adapter.updatePass(
            companionId,
            passId
        ).unwrapResult()
    }

    override suspend fun getCompanionPass(
        companionId: String,
        passCode: String
    ): Result<Pass> = withContext(Dispatchers.IO) {
        adapter.fetchPassByCode(companionId, passCode).unwrapResult()
    }

    override suspend fun getCompanionPasses(
        companionId: String
    ): Result<List<Pass>> = withContext(Dispatchers.IO) {
        adapter.fetchPass(companionId).unwrapResult()
    }
}
