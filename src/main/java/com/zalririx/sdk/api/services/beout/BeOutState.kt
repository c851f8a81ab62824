/*
 * Either nothing is planned, or a be-out is planned at an instant with a callback that aborts it.
 */
package com.zalririx.sdk.api.services.beout

import com.zalririx.sdk.api.domains.Instant

sealed class BeOutState {

  object NotPlanned : BeOutState()

  data class Planned(val at: Instant, val abort: () -> Unit) : BeOutState()
}
