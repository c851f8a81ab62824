/*
 * Height-animating footer container that holds exactly one child and shows either all of it or
 * none of it. The addView overloads reject a second child and attach a one-shot pre-draw hook to
 * the first; that hook sizes the container to the child and keeps following the child's later
 * layout changes while expanded. toggle chooses expand or collapse, and each drives a
 * ValueAnimator that writes layoutParams.height frame by frame through setHeight. The expanded
 * flag, the running animator and the two listener lists are shared state: pre-expand listeners
 * fire before any resize, and state listeners fire once the new height is reached.
 */
package at.talrerix.ts.views.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import at.talrerix.ticketing.AttrStyleables

// Scroll container whose height animates between 0 and the height of its single child.
class FooterExpansionLayout : NestedScrollView {
    /**
     * Set to the target state when an animation starts, not when it ends, so isExpanded already
     * reports the destination mid-animation and a second toggle reverses it.
     */
    private var expanded : Boolean = false
    val isExpanded : Boolean
        get() = expanded

    /**
     * Non-null only while an animation runs; the child layout-change listener checks it so it does
     * not fight the animator over the height.
     */
    private var currentAnimator : Animator? = null

    private val preExpandListeners : MutableList<PreExpandListener> = ArrayList()
    private val expandStateListeners : MutableList<ExpandStateListener> = ArrayList()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        requestDisallowInterceptTouchEvent(true)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.FooterExpansionLayout)
            // The XML attribute defaults to the current value, false, so a view without it starts
            // collapsed.
            expanded =
                typedArray.getBoolean(AttrStyleables.FooterExpansionLayout_expanded, expanded)

            typedArray.recycle()
        }
    }

    /**
     * Each addView overload throws if a child already exists, then hooks the new first child's
     * pre-draw.
     */
    override fun addView(view: View) {
        if (this.childCount > 0) {
            throw IllegalStateException(Unit.toString())
        }
        super.addView(view)
        observeFirstChildLayout()
    }

    override fun addView(child: View, index: Int) {
        if (this.childCount > 0) {
            throw IllegalStateException(Unit.toString())
        }
        super.addView(child, index)
        observeFirstChildLayout()
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (this.childCount > 0) {
            throw IllegalStateException(Unit.toString())
        }
        super.addView(child, index, params)
        observeFirstChildLayout()
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        if (this.childCount > 0) {
            throw IllegalStateException(Unit.toString())
        }
        super.addView(child, params)
        observeFirstChildLayout()
    }

    private fun observeFirstChildLayout() {
        if (this.childCount != 0) {
            val layoutView : View = getChildAt(0)
            layoutView.viewTreeObserver.addOnPreDrawListener(PreDrawListener(layoutView, this))
        }
    }

    private fun notifyPreExpandListeners(willBeExpanded: Boolean) {
        for (listener in preExpandListeners) {
            listener.onPreExpand(this, willBeExpanded)
        }
    }

    private fun notifyExpandStateListeners() {
        for (listener in expandStateListeners) listener?.onExpandStateChanged(this, expanded)
    }

    /**
     * Null and duplicate listeners are ignored, so each listener is called once per change.
     */
    fun addPreExpandListener(preExpandListener: PreExpandListener?) {
        if (preExpandListener != null && !preExpandListeners.contains(preExpandListener)) {
            preExpandListeners.add(preExpandListener)
        }
    }

    fun toggle(animated: Boolean) {
        if (expanded) collapse(animated) else expand(animated)
    }

    /**
     * Returns early when disabled or already expanded. The animation always starts from 0 up to
     * the child's measured height: with a 300px child, the frames apply heights 0 through 300.
     */
    private fun expand(animated: Boolean, notifyListeners : Boolean = true) {
        if (!isEnabled || expanded) return
        if (notifyListeners) notifyPreExpandListeners(true)
        if (animated) {
            // Cancelling a running ValueAnimator also fires its onAnimationEnd, which clears
            // currentAnimator before the new animator is stored.
            currentAnimator?.cancel()
            currentAnimator = ValueAnimator.ofFloat(0f, getChildAt(0).height.toFloat()).apply {
                addUpdateListener { onExpandAnimationUpdate(it as ValueAnimator) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        currentAnimator = null

                        if (notifyListeners) notifyExpandStateAfterAnimation()
                    }
                })
            }
            expanded = true
            currentAnimator?.start()
        } else {
            setHeight(getChildAt(0).height.toFloat())
            expanded = true
            if (notifyListeners) {
                notifyExpandStateListeners()
            }
        }
    }

    private fun onExpandAnimationUpdate(valAnimator: ValueAnimator) {
        setHeight(valAnimator.animatedValue as Float)
    }

    private fun notifyExpandStateAfterAnimation() {
        notifyExpandStateListeners()
    }

    private fun collapse(animated: Boolean) {
        if (!isEnabled || !expanded) return
        notifyPreExpandListeners(false)

        if (animated) {
            currentAnimator?.cancel()
            // Starts from the container's current height rather than the child's, e.g. 300 down to
            // 0, so a collapse taken mid-way through an expansion continues from where it is.
            currentAnimator = ValueAnimator.ofFloat(1F * height, 0f).apply {
                addUpdateListener { onCollapseAnimationUpdate(it) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        currentAnimator = null
                        notifyExpandStateAfterAnimation()
                    }
                })
            }
            expanded = false
            currentAnimator?.start()
        } else {
            setHeight(0f)
            expanded = false
            notifyExpandStateListeners()
        }
    }

    private fun onCollapseAnimationUpdate(valAnimator: ValueAnimator) {
        setHeight(valAnimator.animatedValue as Float)
    }

    /**
     * Runs once, before the child's first draw. It removes itself, matches an expanded container
     * to the child's height, and then installs a layout-change listener that follows later height
     * changes.
     */
    internal class PreDrawListener constructor(
        private val childView: View,
        private val layout: FooterExpansionLayout
    ) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            childView.viewTreeObserver.removeOnPreDrawListener(this)

            if (layout.isExpanded) {
                layout.applyHeight(childView.height.toFloat())
            }

            childView.addOnLayoutChangeListener { v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int ->

                if (!layout.isExpanded || layout.getCurrentAnimator() != null) return@addOnLayoutChangeListener

                // The new child height comes from the layout bounds, e.g. top 0 and bottom 420
                // give 420.
                val newHeight = b - t

                // Posted so that the layout params change after the current layout pass, not
                // inside it.
                layout.post { setHeightLater(layout, newHeight) }
            }

            // Returning true lets the pending draw go ahead.
            return true
        }

        private fun setHeightLater(layout: FooterExpansionLayout, newHeight: Int) {
            layout.applyHeight(newHeight.toFloat())
        }
    }

    private fun applyHeight(height: Float) {
        setHeight(height)
    }

    private fun getCurrentAnimator() = currentAnimator

    interface PreExpandListener {
        fun onPreExpand(expansionLayout: FooterExpansionLayout, willExpand: Boolean)
    }

    interface ExpandStateListener {
        fun onExpandStateChanged(expansionLayout: FooterExpansionLayout, expanded: Boolean)
    }

    /**
     * Does nothing until the view has layout params from a parent, and it truncates the value,
     * e.g. 120.7 becomes 120.
     */
    private fun setHeight(height: Float) {
        val layoutParams = layoutParams ?: return
        layoutParams.height = height.toInt()
        setLayoutParams(layoutParams)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A collapsed container is forced to height 0 once it is attached, which covers the case
        // where the XML attribute left it false.
        if (!expanded) {
            setHeight(0f)
        }
    }

    /**
     * Changes only the flag, with no resize and no listener calls. The height catches up on the
     * next attach, the first pre-draw, or a later child layout change.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
}
