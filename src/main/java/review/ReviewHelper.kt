package review

import android.content.Context

/**
 * Stand-in: the in-app review flow is a Play store service and nothing in the app starts it; the
 * component only creates this holder.
 */
class ReviewHelper(private val context: Context)
