/*
 * Describes a be-out state change: a schedule targets Planned, while a performed or aborted be-out
 * targets NotPlanned, and an abort also carries its reason.
 */
package com.zalririx.sdk.api.services.beout

sealed class BeOutTransition {

  abstract val targetState: BeOutState

  internal data class Scheduled(override val targetState: BeOutState.Planned) : BeOutTransition()

  internal data class Performed(override val targetState: BeOutState.NotPlanned) : BeOutTransition()

  internal data class Aborted(
    override val targetState: BeOutState.NotPlanned,
    val reason: BeOutAbortReason,
  ) : BeOutTransition()
}
