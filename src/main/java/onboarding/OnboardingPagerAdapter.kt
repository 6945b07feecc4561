/*
 * Supplies one fragment per page, in list order. Terms-and-conditions pages get
 * TermsAndConditionsFragment and all others get OnboardingPageFragment, each with its page under
 * arg_page, the key both fragments read.
 */
package onboarding

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OnboardingPagerAdapter(fm: FragmentManager, private val pages: List<OnboardingPage>) : FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment =
        (if (pages[position] is TermsAndConditionsOnboardingPage) TermsAndConditionsFragment() else OnboardingPageFragment())
            .apply { arguments = bundleOf("arg_page" to pages[position]) }
}
