package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Page

/**
 * API defined pagination
 */
data class PageRest(val items: Int, val after: String?) : Page {

    /**
     * A hint string that can be used to paginate the request
     * @return the hint
     */
    override fun after(): String? {
        // This may be null, so callers must check it before asking for another page.
        return after
    }

    /**
     * The number of expected items
     * @return items
     */
    override fun items(): Int {
        return items
    }
}
