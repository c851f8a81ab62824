package com.zalririx.sdk.api.domains.companion

/**
 * A @CompanionDraft is a blueprint of a specific companion containing
 * all information but the id and status.
 */
sealed interface CompanionDraft {
  /**
   * A human companion containing every needed information to represent this companion.
   *
   * @param firstName The first name of the person
   * @param lastName The last name of the person
   * @param dateOfBirth The date of birth of the person
   */
  data class Human(
      val firstName: String?,
      val lastName: String?,
      val dateOfBirth: String?,
  ) : CompanionDraft

  /**
   * A Dog companion containing every needed information to represent this companion.
   *
   * @param displayName The name to identify this companion
   */
  data class Dog(
      val displayName: String,
  ) : CompanionDraft

  /**
   * A Bike companion containing every needed information to represent this companion.
   *
   * @param displayName The name to identify this companion
   */
  data class Bike(
      val displayName: String,
  ) : CompanionDraft
}
