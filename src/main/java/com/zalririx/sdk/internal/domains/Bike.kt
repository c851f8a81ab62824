/*
 * Holds a bike's companion limit and pass requirement for the public Bike configuration interface.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.SupportedCompanionConfiguration

internal data class Bike(
  override val maximumCompanions: Int,
  override val passes: ConfigRequirement
) : SupportedCompanionConfiguration.Bike
