package app.ui

import android.os.SystemClock
import android.view.View

/**
 * Blocks multiple clicks on the same view in order to prevent double clicking
 * @param onSafeCLick click action
 */
class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // Clicks within defaultInterval ms of the last accepted click are dropped and do not
        // extend the window.
        if (SystemClock.elapsedRealtime() - lastClickTime < defaultInterval) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
