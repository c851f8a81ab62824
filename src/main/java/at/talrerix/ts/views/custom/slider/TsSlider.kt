/*
 * Builds a two-state slide switch on a MotionLayout: the user drags a knob between a start and an
 * end state, and on release the knob snaps to one end depending on how far it was dragged. The
 * transition listener tracks drag progress. When a transition completes in a new state, the
 * listener records that state, refreshes the label text and the accessibility description, reports
 * whether the end was reached and gives haptic feedback. setChecked moves the knob in code without
 * telling the listener. While TalkBack is active, a separate toggle view lets the user switch by
 * tapping instead of dragging.
 */
package at.talrerix.ts.views.custom.slider

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.motion.widget.MotionLayout
import at.talrerix.ticketing.LayoutIds
import at.talrerix.ticketing.ResourceIds
import at.talrerix.ts.views.custom.CircularTsTextView
import labels.LabelStore
import app.support.isTalkBackActive

class TsSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HiltTsSlider(context, attrs, defStyleAttr) {

    /**
     * Receives true when a completed transition lands on the end state and false for the start
     * state.
     */
    private var onChangeListener: ((show: Boolean) -> Unit)? = null
    lateinit var labels: LabelStore
    /**
     * Last progress reported by the running transition: 0 at the start state and 1 at the end
     * state. handleTouchRelease reads it to decide which end to settle on.
     */
    private var progress = 0f
    /**
     * The constraint set id the slider last settled in, either the start or the end state.
     */
    private var currentState: Int = ResourceIds.sliderStart

    private var transitionListener: MotionLayout.TransitionListener =
        object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                this@TsSlider.progress = progress
            }
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // A completion in the state already recorded is ignored, such as a drag that
                // snapped back or the jump from setChecked. This prevents a duplicate report and a
                // duplicate haptic pulse.
                if (currentId == currentState) return
                currentState = currentId
                updateContentDescription()
                updateLabelText()
                // Haptic feedback is given only when a listener is set.
                onChangeListener?.let { listener ->
                    listener(currentId == ResourceIds.sliderEnd)
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        }

    private var motionLayout: MotionLayout
    private var labelView: CircularTsTextView? = null
    private var toggleView: View? = null

    fun setOnChangeListener(changeListener: (Boolean) -> Unit) {
        onChangeListener = changeListener
    }

    fun setChecked(checked: Boolean) {
        // Does nothing when the slider is already in the requested state.
        if (!checked && currentState == ResourceIds.sliderStart) return
        if (checked && currentState == ResourceIds.sliderEnd) return
        // The state holds at once: the knob jumps to that end, and a completion that may follow
        // lands on the recorded state, so the change is reported to nobody.
        currentState = if (checked) ResourceIds.sliderEnd else ResourceIds.sliderStart
        // Progress is set to match the new end, so the next touch release is judged from the
        // correct side.
        progress = if (checked) 1f else 0f
        motionLayout.jumpToState(currentState)
        updateContentDescription()
        updateLabelText()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        labelView?.isEnabled = enabled
        // Disabling the transition also stops the knob from being dragged, not only the label.
        motionLayout.getTransition(ResourceIds.sliderTransition).setEnabled(enabled)
    }

    /**
     * On lift or cancel, picks the end to animate to. From the start state, progress must reach
     * 0.7, so a release at 0.65 snaps back. From the end state, any progress above 0.3 stays at
     * the end, so the knob must be pulled back below 0.3 to reach the start. The result is ignored
     * by the touch listener.
     */
    private fun handleTouchRelease(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            val shouldStartTracking = when (currentState) {
                ResourceIds.sliderStart -> progress >= 0.7
                else            -> progress > 0.3
            }
            if (shouldStartTracking) {
                motionLayout.transitionToEnd()
            } else {
                motionLayout.transitionToStart()
            }
        }
        return true
    }

    private fun setupToggleView() {
        // Runs only if TalkBack is active at construction; otherwise the toggle keeps its inflated
        // state.
        if (!context.isTalkBackActive()) return
        toggleView?.apply {
            visibility = if (this@TsSlider.isEnabled) View.VISIBLE else View.GONE
            contentDescription = if (currentState == ResourceIds.sliderEnd) {
                labels.translate("sj.stopsNearby.tracking.stopTitle_acc")
            } else {
                labels.translate("sj.stopsNearby.tracking.startTitle_acc")
            }
            // A tap runs the same animation as a drag, so the transition listener does the state
            // update and the reporting.
            setOnClickListener {
                if (this@TsSlider.isEnabled) {
                    if (currentState == ResourceIds.sliderEnd) motionLayout.transitionToStart() else motionLayout.transitionToEnd()
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupMotionListeners() {
        motionLayout.setTransitionListener(transitionListener)
        motionLayout.setOnTouchListener { _, event ->
            handleTouchRelease(event)
            // Returning false lets MotionLayout keep receiving the events and handle the drag
            // itself.
            false
        }
    }

    private fun updateContentDescription() {
        toggleView?.contentDescription = if (currentState == ResourceIds.sliderEnd) {
            labels.translate("sj.stopsNearby.tracking.stopTitle_acc")
        } else {
            labels.translate("sj.stopsNearby.tracking.startTitle_acc")
        }
    }

    private fun updateLabelText() {
        labelView?.text = if (currentState == ResourceIds.sliderEnd) {
            labels.translate("sj.stopsNearby.tracking.stopTitle")
        } else {
            labels.translate("sj.stopsNearby.tracking.startTitle")
        }
    }

    init {
        inflate(context, LayoutIds.viewTsSlider, this)
        motionLayout = findViewById(ResourceIds.sliderMotionLayout)
        labelView = findViewById(ResourceIds.sliderLabel)
        toggleView = findViewById(ResourceIds.sliderAccessibilityButton)
        setupMotionListeners()
        setupToggleView()
        // Goes through the overridden setEnabled, so the slider starts with its transition and
        // label disabled until a caller enables it.
        this.isEnabled = false
    }

    companion object
}
