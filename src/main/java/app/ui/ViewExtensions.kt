package app.ui

import android.view.View

/**
 * Sets a click listener that ignores repeated clicks within the default interval.
 */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    // Uses the default 1000 ms interval; each call installs a new listener with its own timer.
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
