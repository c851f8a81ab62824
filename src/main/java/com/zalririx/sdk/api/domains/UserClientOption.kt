package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.UserClientOptionRest

/**
 * User client option is a client specific information about user's traveling.
 */
public interface UserClientOption {

  /**
   * Returns the value of the [UserClientOption].
   */
  public fun value(): String

  public companion object {
    /**
     * Creates a [UserClientOption] from [value].
     */
    @JvmStatic
    public fun of(value: String): UserClientOption {
      // Unlike Tag.create, nothing is validated here, so any string, even empty, is accepted.
      return UserClientOptionRest(value)
    }
  }
}
