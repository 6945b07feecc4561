package onboarding

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.N_2

/**
 * The page count comes from the list given at construction.
 */
class OnboardingPagerAdapter(fm: FragmentManager, private val pages: List<OnboardingPage>) : N_2(fm) {
    override fun c(): Int {
        return pages.size
    }
}
