/*
 * Lets concurrent callers share one running request: the first caller to claim the atomic slot
 * runs its block, the others await its result, and completion empties the slot.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.yield
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

internal class DeduplicatedRequest {
    private val pending = AtomicReference<Deferred<Any?>?>(null)

    /**
     * Starts [block] as the single in-flight request, or awaits the already running one.
     */
    suspend fun runShared(block: suspend () -> Any?): Any? {
        pending.get()?.let { return it.await() }
        return coroutineScope {
            // The lazy start means a request that loses the race is cancelled before its block
            // ever runs.
            val request = async(start = CoroutineStart.LAZY) { block() }
            // Clears the slot only if it still holds this request.
            request.invokeOnCompletion { pending.compareAndSet(request, null) }
            while (true) {
                if (pending.compareAndSet(null, request)) {
                    return@coroutineScope request.await()
                }
                pending.get()?.let {
                    request.cancel()
                    return@coroutineScope it.await()
                }
                // Reached when the slot emptied between the two checks, so yield and retry the
                // claim.
                yield()
            }
        }
    }

    suspend fun awaitPending() {
        try {
            pending.get()?.await()
        } catch (e: CancellationException) {
            // A cancelled pending request is simply no longer waited for.
        }
    }
}
