/*
 * Applies a compatibility result either as a warning or as a change to the journey's not-ready
 * reasons. A result that maps to a warning is added to the warnings store and nothing else
 * changes. A result that maps to a not-ready reason moves states 1 and 3 to not-ready, or merges
 * the reason into state 2's current reasons. A result with neither removes EXPIRED_CLIENT from
 * state 2, requesting ready when no reasons remain.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.adapters.json.toWarning
import java.util.EnumSet

internal class WarningCompatibilityHandler(
    private var journeyStateManager: JourneyStateManager,
    private var warningManager: WarningsStore
) : CompatibilityService.CompatibilityListener {

    override fun onCompatibility(compatibilityRest: CompatibilityRest) {
        val state = journeyStateManager.state

        val warning = compatibilityRest.toWarning()
        val notReadyReason = compatibilityRest.toNotReadyReason()

        if (warning != null) {
            warningManager.addWarnings(setOf(warning))
        } else if (notReadyReason != null) {

            when (state.value) {
                1 -> journeyStateManager.setStateToNotReady(notReadyReason)

                // the not-ready state: add the reason to its current ones
                2 -> {
                    val reasons = (state as NotReadyState).copyFlags()
                    // add returns false when the reason is already present, so no duplicate state
                    // request is issued.
                    if (reasons.add(notReadyReason)) {
                        journeyStateManager.requestNotReadyState(reasons)
                    }
                }
                3 -> journeyStateManager.setStateToNotReady(notReadyReason)
                else -> Unit
            }
        } else {
            // In this branch toNotReadyReason is null, so the put-back step in removeReason adds
            // nothing here.
            removeReason(state, compatibilityRest, EnumSet.of(JourneyTracking.NotReadyReason.EXPIRED_CLIENT))
        }
    }

    private fun getNotReadyReasons(state: BaseJourneyState): EnumSet<JourneyTracking.NotReadyReason> {
        val reasons = EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)
        // The EnumSet is created here, so removeAll below changes only this local set.
        reasons.addAll((state as NotReadyState).copyFlags())
        return reasons
    }

    private fun removeReason(
        state: BaseJourneyState,
        compatibilityRest: CompatibilityRest,
        reasons: EnumSet<JourneyTracking.NotReadyReason>
    ) {
        when (state.value) {
            2 -> {
                val stateReasons = getNotReadyReasons(state)
                // removeAll returns false when none of the reasons were present, leaving the state
                // untouched; for example {EXPIRED_CLIENT} becomes empty and requests ready, while
                // {EXPIRED_CLIENT, X} requests not-ready with {X}.
                if (stateReasons.removeAll(reasons)) {
                    // put back the reason still reported by the compatibility result
                    compatibilityRest.toNotReadyReason()?.let { stateReasons.add(it) }

                    if (stateReasons.isEmpty()) {
                        journeyStateManager.requestReadyState()
                    } else {
                        journeyStateManager.requestNotReadyState(stateReasons)
                    }
                }
            }
            else -> Unit
        }
    }
}
