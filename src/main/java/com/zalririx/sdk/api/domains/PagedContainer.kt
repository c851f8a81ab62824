package com.zalririx.sdk.api.domains

/**
 * Represents a paged container, which contains items and optional next page.
 *
 * @param nextPage The next page.
 * @param items The list of items.
 */
public data class PagedContainer<T>(
  public val nextPage: Page?,
  public val items: List<T>,
)
