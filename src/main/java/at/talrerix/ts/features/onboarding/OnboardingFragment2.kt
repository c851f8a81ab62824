/*
 * Shows one step of a four-step onboarding flow as a fragment. The step index arrives through the
 * fragment's arguments and picks a primary and a secondary Lottie animation plus two label keys.
 * newInstance stores the index, onCreate reads it back, and onViewCreated binds and configures the
 * views; the host then calls completeAnimations to play them. Only the last step adds a looping
 * third animation, the two option buttons and an end listener that swaps the second animation for
 * the looping one. Button clicks go to the host only if it implements OnboardingListener.
 */
package at.talrerix.ts.features.onboarding

import android.animation.Animator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowMetrics
import androidx.constraintlayout.widget.ConstraintSet
import at.talrerix.ticketing.ResourceIds2
import at.talrerix.ticketing.StringResIds
import com.airbnb.lottie.LottieDrawable
import app.ui.binding.LottieStatusBinding

class OnboardingPageFragment : OnboardingScreenFragmentBase(ResourceIds2.onboardingStepLayout) {
    /**
     * Indexed by stepIndex, so the index must be 0 to 3 when onViewCreated runs; the two arrays
     * are parallel, and isLastStep uses this one's size.
     */
    private val primaryAnimations = arrayOf(
        StringResIds.onboardingStep1Primary,
        StringResIds.onboardingStep2Primary,
        StringResIds.onboardingStep3Primary,
        StringResIds.onboardingStep4Primary
    )
    private val secondaryAnimations = arrayOf(
        StringResIds.onboardingStep1Secondary,
        StringResIds.onboardingStep2Secondary,
        StringResIds.onboardingStep3Secondary,
        StringResIds.onboardingStep4Secondary
    )
    /**
     * Stays -1 until onCreate copies the value from the arguments, and remains -1 if no arguments
     * or no step_index key were set.
     */
    private var stepIndex: Int = -1

    private var listener: OnboardingListener? = null
    private lateinit var binding: LottieStatusBinding
    /**
     * True only for index 3, the last entry of primaryAnimations.
     */
    private val isLastStep: Boolean
        get() = stepIndex == (primaryAnimations.size - 1)

    /**
     * Set by completeAnimations on newer API levels so the two animations start at most once per
     * fragment instance.
     */
    private var animationsCompleted = false

    companion object {
        /**
         * 8 is the value of View.GONE; used by showContent.
         */
        private const val GONE_VISIBILITY = 8
        /**
         * Stores the index under step_index, the key onCreate reads back, so it survives fragment
         * recreation through the arguments bundle.
         */
        fun newInstance(stepIndex: Int): OnboardingPageFragment {
            return OnboardingPageFragment().apply {
                arguments = Bundle().apply {
                    putInt("step_index", stepIndex)
                }
            }
        }
    }

    /**
     * Registered on lottieSecond only for the last step; when that animation ends, showContent
     * replaces it with the looping one.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            showContent()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun setupAnimations() {
        binding.lottieFirst.setAnimation(primaryAnimations[this.stepIndex])

        binding.lottieSecond.apply {
            setAnimation(secondaryAnimations[stepIndex])
            if (isLastStep) {
                addAnimatorListener(animatorListener)
            }
        }
    }

    private fun setupLoopingAnimation() {
        binding.lottieThird.apply {
            setAnimation(StringResIds.onboardingLoop)
            // Restarts from the first frame on each repeat and repeats without limit, so
            // lottieThird loops until it is stopped.
            repeatMode = LottieDrawable.RESTART
            repeatCount = LottieDrawable.INFINITE
        }
    }

    /**
     * Runs only on the last step; everything except the bottom and top links of lottieSecond and
     * lottieThird stays as cloned from the layout.
     */
    private fun applyConstraints() {
        binding.layout.apply {
            val constraintSet = ConstraintSet()
            // Clone the current constraints to modify them
            constraintSet.clone(binding.layout)
            // Clear the bottom constraints of the second and third animation
            constraintSet.clear(binding.lottieSecond.id, ConstraintSet.BOTTOM)
            constraintSet.clear(binding.lottieThird.id, ConstraintSet.BOTTOM)

            // Pin the second and third animation to the top of the step content
            constraintSet.connect(
                binding.lottieSecond.id,
                ConstraintSet.TOP,
                binding.layout.id,
                ConstraintSet.TOP,
                0
            )
            constraintSet.connect(
                binding.lottieThird.id,
                ConstraintSet.TOP,
                binding.layout.id,
                ConstraintSet.TOP,
                0
            )

            // Apply the modified constraints to the layout
            constraintSet.applyTo(binding.layout)
        }
    }

    /**
     * button reports LOGIN and actionButton reports PROCEED; with no listener attached, clicks do
     * nothing.
     */
    private fun setupButtons() {
        binding.apply {
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                listener?.onOptionSelected(OnboardingProceedOption.LOGIN)
            }

            actionButton.visibility = View.VISIBLE
            actionButton.setOnClickListener {
                listener?.onOptionSelected(OnboardingProceedOption.PROCEED)
            }
        }
    }

    private fun updateLabels() {
        // Keys are 1-based: stepIndex 0 gives apponboarding.screen1.title on messageText and
        // apponboarding.screen1.text on titleText.
        binding.messageText.setLabelKey("apponboarding.screen${stepIndex + 1}.title")
        binding.titleText.setLabelKey("apponboarding.screen${stepIndex + 1}.text")
    }

    /**
     * Reached from the end listener or, on older API levels, directly from completeAnimations;
     * removing the listener stops a later end event from running this again.
     */
    private fun showContent() {
        binding.apply {
            lottieThird.visibility = View.VISIBLE
            lottieSecond.apply {
                visibility = GONE_VISIBILITY
                removeAnimatorListener(animatorListener)
            }
            lottieThird.playAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.stepIndex = it.getInt("step_index", -1)
        }
    }

    /**
     * Drops the host reference taken in onAttach, so clicks after detachment reach nothing.
     */
    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = LottieStatusBinding.bind(view)

        val content = binding.layout
        // Measured size is only known after layout, so this waits for a pass with nonzero width
        // and height, then removes itself so the check runs once.
        content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (content.measuredWidth > 0 && content.measuredHeight > 0) {
                    content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // API 30 and up reads the maximum window bounds; older versions use the
                    // default display metrics. Either way the ratio is height over width.
                    val screenAspectRatio = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val metrics: WindowMetrics =
                            requireActivity().windowManager.maximumWindowMetrics
                        val bounds = metrics.bounds
                        bounds.height().toDouble() / bounds.width()
                    } else {
                        val metrics = DisplayMetrics()
                        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                        metrics.heightPixels.toDouble() / metrics.widthPixels
                    }

                    // The top bar is only shown on screens taller than 16:9
                    binding.divider.visibility = if (screenAspectRatio > (16.0 / 9.0)) {
                        // Example: 2400 by 1080 gives about 2.22 and shows the divider; 1920 by
                        // 1080 gives exactly 16/9, which is not greater, so the divider is hidden.
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        })

        setupAnimations()
        updateLabels()

        if (isLastStep) {
            applyConstraints()
            setupButtons()
            setupLoopingAnimation()
        }
    }

    /**
     * Needs onViewCreated to have run, since binding is lateinit. Above API 24 it plays both
     * animations once, guarded by animationsCompleted. Otherwise it jumps both to their final
     * frame and, on the last step, calls showContent directly, since nothing plays to fire the end
     * listener. That branch does not set the flag, so it runs again on each call.
     */
    fun completeAnimations() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (!animationsCompleted) {
                binding.lottieSecond.playAnimation()
                binding.lottieFirst.playAnimation()
                animationsCompleted = true
            }
        } else {
            binding.lottieSecond.progress = 1f
            binding.lottieFirst.progress = 1f
            if (isLastStep) {
                showContent()
            }
        }
    }

    /**
     * Takes the context as listener only if it implements OnboardingListener; otherwise the
     * listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingListener) {
            listener = context
        }
    }
}
