/*
 * Gives the onboarding ViewPager2 four pages, building an OnboardingPageFragment for each position
 * from the matching page index.
 */
package at.talrerix.ts.features.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    companion object

    /**
     * The item count comes from this list, so its four entries must match the 0 to 3 bounds in
     * OnboardingFragment.
     */
    private val pageIndices: List<Int> = (0..3).toList()

    override fun createFragment(position: Int): Fragment {
        return OnboardingPageFragment.newInstance(pageIndices[position])
    }

    override fun getItemCount(): Int {
        return pageIndices.size
    }

}
