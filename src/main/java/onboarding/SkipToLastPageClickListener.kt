package onboarding

import android.view.View
import tracing.TraceSection

internal class SkipToLastPageClickListener(
    private val fragment: OnboardingPagerFragment,
) : View.OnClickListener {

    /**
     * Jumps to the last index, size - 1; this relies on the page list being non-empty.
     */
    override fun onClick(v: View?) {
        TraceSection.beginClick(v)
        try {
            (fragment.requireActivity() as? OnboardingNavigator)?.navigateNext()
            fragment.binding.viewPager.setCurrentItem(
                fragment.onboardingPagerConfig.onboardingPages.size - 1,
                true,
            )
        } finally {
            TraceSection.endClick()
        }
    }
}
