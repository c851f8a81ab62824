/*
 * Models travel companions as a closed set of bike, dog and human variants, each with an id, a
 * display name and a list of passes. Only the human variant adds personal details.
 */
package com.zalririx.sdk.api.domains.companion

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.Pass

public sealed class Companion {
  public abstract val id: String
  public abstract val displayName: String
  public abstract val passes: List<Pass>

  public data class Bike(
    override val id: String,
    override val displayName: String,
    override val passes: List<Pass>,
  ) : Companion()

  public data class Dog(
    override val id: String,
    override val displayName: String,
    override val passes: List<Pass>,
  ) : Companion()

  /**
   * First name, last name and birth date are nullable, so a human companion can be built from only
   * its id, display name and passes.
   */
  public data class Human(
    override val id: String,
    override val displayName: String,
    public val firstName: String?,
    public val lastName: String?,
    public val dateOfBirth: ISO8601Date?,
    override val passes: List<Pass>,
  ) : Companion()

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    val otherId = (other as? Companion)?.id

    return (otherId ?: null) === this.id
  }
}
