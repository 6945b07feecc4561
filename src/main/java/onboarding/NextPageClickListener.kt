package onboarding

import android.view.View
import tracing.TraceSection

internal class NextPageClickListener(
    private val fragment: OnboardingPagerFragment,
) : View.OnClickListener {

    /**
     * Acts on the page currently shown, so the config list and the adapter must hold the same
     * pages in the same order.
     */
    override fun onClick(v: View?) {
        TraceSection.beginClick(v)
        try {
            val clickedPage = fragment.onboardingPagerConfig
                .onboardingPages[fragment.binding.viewPager.currentItem]
            OnboardingPagerFragment.navigateForPage(fragment, clickedPage)
        } finally {
            TraceSection.endClick()
        }
    }
}
