package review

import android.content.Context

/**
 * The app's in-app review helper, injected into HomeFragment (as appSettings). Nothing in the app
 * starts a review (a Play store flow), so it holds only the context it is made with.
 */
class ReviewHelper(private val context: Context)
