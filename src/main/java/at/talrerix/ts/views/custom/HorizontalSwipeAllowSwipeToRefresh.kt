/*
 * Lets horizontal drags reach the children of a pull-to-refresh layout. Only the horizontal
 * distance is measured, so vertical pulls still refresh.
 */
package at.talrerix.ts.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// Stops intercepting touches once the finger has moved horizontally beyond the touch slop.
class HorizontalSwipeAllowSwipeToRefresh(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    private var downX: Float = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var isHorizontalDragging: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture clears the flag and records the starting x.
                isHorizontalDragging = false
                downX = MotionEvent.obtain(event).x
            }

            MotionEvent.ACTION_MOVE -> {
                val diff: Float = Math.abs(event.x - downX)
                // With a slop of 16px, a press at x=100 that moves to x=120 gives a distance of
                // 20. The layout then stops intercepting for the rest of that gesture.
                if (isHorizontalDragging || diff > touchSlop) {
                    isHorizontalDragging = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
