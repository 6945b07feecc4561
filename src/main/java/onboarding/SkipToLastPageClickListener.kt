/*
 * Secondary-button click handler: it calls navigateNext on an OnboardingNavigator activity, then
 * animates the pager to the last page.
 */
package onboarding

import android.view.View
import com.dynatrace.android.callback.Callback

internal class SkipToLastPageClickListener(
    private val fragment: OnboardingPagerFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        Callback.onClick_ENTER(v)
        try {
            (fragment.requireActivity() as? OnboardingNavigator)?.navigateNext()
            // The last index is size - 1, for example item 2 when there are three pages.
            fragment.binding.viewPager.setCurrentItem(
                fragment.onboardingPagerConfig.onboardingPages.size - 1,
                true,
            )
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
