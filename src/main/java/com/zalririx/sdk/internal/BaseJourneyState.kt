/*
 * Base for journey tracking states. `enter` binds the state to a `TrackingController`, caching it
 * and its `postStateOperationsManager`, then flushes pending post-state work. Subclasses react to
 * later context changes through `onContextChanged`.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking

internal abstract class BaseJourneyState : JourneyTracking.State {

    protected var journeyContext: TrackingController? = null
    protected lateinit var postStateOperations: PostStateOperations

    /**
     * `bindContext` must run before the flush, because `postStateOperations` is `lateinit` and is
     * assigned only there.
     */
    fun enter(journeyContext: TrackingController) {
        bindContext(journeyContext)
        flushPostStateOperations()
    }

    abstract fun onContextChanged(journeyContext: TrackingController)

    protected open fun flushPostStateOperations() {
        postStateOperations.removeCheckoutTrackerTask2()
    }

    protected open fun bindContext(journeyContext: TrackingController) {
        this.journeyContext = journeyContext
        this.postStateOperations = journeyContext.postStateOperationsManager
    }
}
