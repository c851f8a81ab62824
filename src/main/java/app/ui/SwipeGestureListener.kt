/*
 * Turns raw touch events on a view into swipe callbacks. onTouch feeds every event to a
 * GestureDetector whose SwipeDetector classifies flings by their dominant axis and calls one of
 * the four abstract swipe methods. Long-press and double-tap hooks are optional.
 */
package app.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

internal abstract class SwipeGestureListener(ctx: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector
    abstract fun onSwipeLeft()

    abstract fun onSwipeRight()

    abstract fun onSwipeUp()

    abstract fun onSwipeDown()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    private inner class SwipeDetector : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true makes onTouch report the down event as handled, so the view keeps
         * receiving the later events of the gesture and the fling can be detected.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) = this@SwipeGestureListener.onLongPress()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            this@SwipeGestureListener.onDoubleTap()
            return true
        }

        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
        ): Boolean {
            try {
                // A null start event fails require; the catch logs it and the fling returns false.
                require(!(e1 == null))
                val swipe_y = e2.y - e1.y
                val swipe_x = e2.x - e1.x
                // The larger displacement decides the axis, and both distance and velocity on that
                // axis must exceed 100. For example, moving from (0,0) to (150,40) at velocityX
                // 300 calls onSwipeRight. Screen y grows downward, so a positive swipe_y is a
                // swipe down.
                if (abs(swipe_x) > abs(swipe_y)) {
                    // Swipe left or right
                    if (abs(swipe_x) > 100 && abs(velocityX) > 100) {
                        if (swipe_x > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                        return true
                    }
                } else {
                    // Swipe up or down
                    if (abs(swipe_y) > 100 && abs(velocityY) > 100) {
                        if (swipe_y > 0) {
                            onSwipeDown()
                        } else {
                            onSwipeUp()
                        }
                        return true
                    }
                }
            } catch (ex: Exception) {
                timber.log.Timber.e(ex)
            }
            return false
        }
    }

    companion object {}

    init {
        gestureDetector = GestureDetector(ctx, SwipeDetector())
    }

    open fun onLongPress() {}

    open fun onDoubleTap() {}
}
