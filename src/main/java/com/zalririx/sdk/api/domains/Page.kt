package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.PageRest

/**
 * A page of a paged request: how many items, and the hint to continue after
 */
interface Page {
    fun items(): Int
    fun after(): String?

    companion object {
        @JvmStatic
        fun create(items: Int, after: String?): Page = PageRest(items, after)
    }
}
