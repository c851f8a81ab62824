/*
 * Runs a four-page onboarding carousel with previous and next buttons and a tab indicator.
 * onViewCreated keeps the other pages alive offscreen, attaches the lazily built
 * OnboardingPagerAdapter and links the TabLayout without any tab setup. A page-change callback
 * finishes the selected page's animations and shows or hides the two buttons. Button clicks move
 * the pager one page at a time, limited to positions 0 through 3.
 */
package at.talrerix.ts.features.onboarding

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import at.talrerix.ticketing.AppResources
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabPagerBinding

class OnboardingFragment : OnboardingFragmentBase(AppResources.fragmentOnboarding) {

    companion object

    private fun createPagerAdapter(fragment: OnboardingFragment): OnboardingPagerAdapter {
        return OnboardingPagerAdapter(fragment)
    }

    /**
     * Created on first access in onViewCreated and then kept for the life of this fragment
     * instance.
     */
    private val pagerAdapter: OnboardingPagerAdapter by lazy { createPagerAdapter(this) }

    private lateinit var binding: TabPagerBinding

    /**
     * The tabs act only as position dots, so they need no text or icon and the mediator gets a
     * no-op.
     */
    private fun ignoreTabConfig(tab: TabLayout.Tab, position: Int) {}

    private fun onNextClick(fragment: OnboardingFragment, view: View) {
        val currentPosition = fragment.binding.viewPager.currentItem
        // 3 is the last index of the four pages; a click on page 3 does nothing.
        if (currentPosition < 3) {
            fragment.binding.viewPager.currentItem = currentPosition + 1
        }
    }

    private fun onPreviousClick(fragment: OnboardingFragment, view: View) {
        val currentPosition = fragment.binding.viewPager.currentItem
        if (currentPosition > 0) {
            fragment.binding.viewPager.currentItem = currentPosition - 1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TabPagerBinding.bind(view)
        // A limit of 3 keeps the other three of the four pages created beside the visible one, so
        // a selected page's fragment can be found by its tag.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int -> ignoreTabConfig(tab, position) }.attach()
        with(binding.viewPager) {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Page fragments are tagged "f" followed by their item id
                    (this@OnboardingFragment.childFragmentManager.findFragmentByTag("f$position") as? OnboardingPageFragment)?.completeAnimations()
                    // Page 0 hides the previous button and page 3 hides the next button; landing
                    // on page 2, for example, shows both.
                    binding.firstButton.visibility = if (position == 0) View.GONE else View.VISIBLE
                    binding.secondButton.visibility = if (position == 3) View.GONE else View.VISIBLE
                }
            })
        }
        binding.secondButton.setOnClickListener { view -> onNextClick(this, view) }
        binding.firstButton.setOnClickListener { view -> onPreviousClick(this, view) }
    }

}
