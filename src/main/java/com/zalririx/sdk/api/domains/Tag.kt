package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.Validation
import com.zalririx.sdk.internal.domains.TagRest

/**
 * Tag defines a segmented group the user belongs to.
 */
public interface Tag {

  /**
   * Returns the value of the tag.
   */
  public fun value(): String

  public companion object {
    /**
     * Creates a tag from [value] after validating it.
     */
    @JvmStatic
    public fun create(value: String): Tag {
      // Checks run before construction, so an empty value never yields a Tag here.
      Validation.instance.requireNotEmpty(value)
      return TagRest(value)
    }
  }
}
