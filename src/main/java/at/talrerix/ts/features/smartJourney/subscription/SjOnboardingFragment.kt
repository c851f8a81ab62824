/*
 * Shows SmartJourney onboarding as a bottom sheet of swipeable pages with dot tabs and
 * previous/next buttons. The number of pages depends on whether the stored profile already has
 * SmartJourney data. The adapter receives a finish callback that closes the sheet and navigates to
 * account activation. A page-change callback hides or shows the buttons to match the current
 * position.
 */
package at.talrerix.ts.features.smartJourney.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import at.talrerix.ticketing.R
import at.talrerix.ts.views.custom.BottomSheetHeightConfig
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TabPagerBinding2 as TabPagerBinding
import javax.inject.Inject
import labels.LabelStore
import prefs.SharedPrefs

@AndroidEntryPoint
class SjOnboardingFragment : OnboardingBottomSheetBase(), BottomSheetHeightConfig {

    @Inject
    lateinit var labels: LabelStore

    @Inject
    lateinit var sharedPref: SharedPrefs

    lateinit var binding: TabPagerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated directly here and bound later in onViewCreated.
        return inflater.inflate(R.layout.tab_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet behaviour is applied to the view's parent container, not to the inflated
        // content.
        setupBottomSheetBehaviour(requireContext(), view.parent as View)

        // Profiles without SmartJourney data get one extra page, 5 instead of 4.
        val onboardingPageCount = if (sharedPref.personProfile?.smartJourney == null) 5 else 4

        binding = TabPagerBinding.bind(view)
        disableNestedScrolling(binding.pager)

        with(binding) {
            toolbar.setCloseButtonAction { dismiss() }
            pager.adapter = SjOnboardingAdapter(
                onboardingPageCount,
                labels
            ) {
                // The adapter calls this when the user finishes on the last page.
                finishOnboarding()
            }

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // With 4 pages, position 0 hides previous, positions 1–2 show both buttons,
                    // and position 3 shows previous and hides next. The early return skips the
                    // line that re-shows next.
                    when (position) {
                        0 -> previousButton.visibility = View.GONE
                        onboardingPageCount - 1 -> {
                            previousButton.visibility = View.VISIBLE
                            nextButton.visibility = View.GONE
                            return
                        }

                        else -> previousButton.visibility = View.VISIBLE
                    }
                    nextButton.visibility = View.VISIBLE
                }
            })

            // Titles are left empty, so the tabs act only as page indicators.
            TabLayoutMediator(tabs, pager) { _, _ -> /* No titles */ }.attach()

            previousButton.setOnClickListener {
                // Previous is hidden on the first page and next on the last page, so these steps
                // stay within the page range.
                pager.setCurrentItem(pager.currentItem - 1)
            }
            nextButton.setOnClickListener {
                pager.setCurrentItem(pager.currentItem.plus(1))
            }
        }
    }

    private fun finishOnboarding() {
        dismiss()
        findNavController().navigate(SjOnboardingFragmentDirections.toSjAccountActivationFragment())
    }
}
