/*
 * Keeps a ViewPager2's height matched to the content of its visible pages, plus a fixed extra
 * margin given in dp. Once setPager registers the page-change callback, each scroll step measures
 * the current page and the next one. It sets the pager's height to a value interpolated by the
 * scroll offset, and applies it again when those pages are laid out. animateToPosition instead
 * animates the height to one page's measured size over 400 ms. Both paths reach the pages through
 * the RecyclerView that ViewPager2 holds as its first child.
 */
package at.talrerix.ts.features.home

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.support.addOnceGlobalLayoutListener
import app.support.dpToPx

class PagerHeightAdjuster(
    private val extraHeightDp: Float
) {

    private var pager: ViewPager2? = null
    /**
     * Converted from dp once, on first read, using the pager's context; it yields 0 when there is
     * no pager or context at that moment, and that value is then kept.
     */
    private val extraHeightLazy = lazy { computeExtraHeightPx() }

    /**
     * Sends each scroll step, including partial offsets, into the height interpolation.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            applyHeightForOffset(position, positionOffset)
        }
    }

    private fun computeExtraHeightPx(): Int {
        return pager?.context?.let {
            it.dpToPx(extraHeightDp)
        }?.toInt() ?: 0
    }

    private val extraHeightPx: Int
        get() = extraHeightLazy.value

    /**
     * Moves the callback from the old pager to the new one, and passing null only detaches it; the
     * equality check keeps the same callback from being registered twice on one pager.
     */
    fun setPager(pager: ViewPager2?) {
        if (this.pager == pager) return
        this.pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        this.pager = pager
        this.pager?.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun findLinearLayoutManager(): LinearLayoutManager? {
        // ViewPager2 lays out its pages in an internal RecyclerView as child 0; the result is null
        // if that child or its layout manager is of another type.
        return (pager?.getChildAt(0) as? RecyclerView)?.layoutManager as? LinearLayoutManager
    }

    private fun measureHeight(view: View): Int {
        // Fixes the width to the page's current width and leaves the height unconstrained, so
        // measuredHeight is the height the content needs at that width.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        return view.measuredHeight
    }

    /**
     * Returns null when no layout manager is found, and returns the manager without changing the
     * height when the page at position is not laid out yet.
     */
    private fun applyHeightForOffset(position: Int, positionOffset: Float): LinearLayoutManager? {
        val layoutManager = findLinearLayoutManager() ?: return null
        val firstView = layoutManager.findViewByPosition(position) ?: return layoutManager
        // Null on the last page or when the next page is not attached, in which case the height
        // follows the first page alone.
        val secondView = layoutManager.findViewByPosition(position + 1)

        // Keeps the interpolated height between the two page heights even if an offset outside
        // 0..1 arrives.
        val clampedOffset = positionOffset.coerceIn(0f, 1f)

        val applyMeasure = {
            applyHeight(firstView, secondView, clampedOffset)
        }

        // Re-apply the height once the pages have been laid out.
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            applyMeasure()
        }

        // Listening on both pages lets a later layout pass recompute the height with this scroll
        // step's offset.
        firstView.addOnceGlobalLayoutListener(layoutListener)
        secondView?.addOnceGlobalLayoutListener(layoutListener)

        // Also applied at once, so the height changes during the scroll without waiting for a
        // layout pass.
        applyMeasure()
        return layoutManager
    }

    private fun applyHeight(
        firstView: View,
        secondView: View?,
        positionOffset: Float
    ) {
        val pagerInstance = pager ?: return
        val firstHeight = measureHeight(firstView)
        // Interpolates between the heights of the current and the next page.
        val targetHeight = if (secondView != null) {
            val secondHeight = measureHeight(secondView)
            // For example, first 200 px, second 300 px and offset 0.25 give 200 + (100 × 0.25) =
            // 225 px, to which extraHeightPx is added; toInt truncates toward zero.
            firstHeight + ((secondHeight - firstHeight) * positionOffset).toInt()
        } else {
            firstHeight
        }

        pagerInstance.layoutParams = pagerInstance.layoutParams.apply {
            height = targetHeight + extraHeightPx
        }
        pagerInstance.invalidate()
    }

    /**
     * Animates to the height of the page at position on a later main-thread turn through post; it
     * returns null or the layout manager under the same rules as applyHeightForOffset.
     */
    fun animateToPosition(position: Int): LinearLayoutManager? {
        val layoutManager = findLinearLayoutManager() ?: return null
        val firstView = layoutManager.findViewByPosition(position) ?: return layoutManager
        val pagerInstance = pager ?: return layoutManager
        pagerInstance.post {
            animateHeight(pagerInstance, firstView)
        }
        return layoutManager
    }

    private fun animateHeight(pager: ViewPager2, firstView: View) {
        val currentHeight = pager.height
        val targetHeight = measureHeight(firstView)
        // Skips the animation when the pager already has the target height including the extra
        // margin.
        if (currentHeight == targetHeight + extraHeightPx) return

        // Runs from the pager's present height to the page's height plus extraHeightPx and writes
        // each frame's value into layoutParams.
        ValueAnimator.ofInt(currentHeight, targetHeight + extraHeightPx).apply {
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                setAnimatedHeight(pager, it)
            }
            start()
        }
    }

    private fun setAnimatedHeight(pager: ViewPager2, valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        pager.layoutParams = pager.layoutParams.apply {
            height = value
        }
    }
}
