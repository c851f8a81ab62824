/*
 * Runs a listener on the next global layout only, then unregisters the wrapper.
 */
package app.support

import android.view.View
import android.view.ViewTreeObserver

fun View.addOnceGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    val observer = viewTreeObserver
    observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            listener.onGlobalLayout()
            (if (observer.isAlive) {
                observer
            } else this@addOnceGlobalLayoutListener.viewTreeObserver)
                .removeOnGlobalLayoutListener(this)
        }
    })
}
