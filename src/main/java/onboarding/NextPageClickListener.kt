/*
 * Primary-button click handler: it looks up the page the fragment's pager is showing and passes it
 * to navigateForPage.
 */
package onboarding

import android.view.View
import com.dynatrace.android.callback.Callback

internal class NextPageClickListener(
    private val fragment: OnboardingPagerFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        Callback.onClick_ENTER(v)
        try {
            val clickedPage = fragment.onboardingPagerConfig
                .onboardingPages[fragment.binding.viewPager.currentItem]
            OnboardingPagerFragment.navigateForPage(fragment, clickedPage)
        } finally {
            // This runs in finally, so the exit hook pairs with the enter hook even if navigation
            // throws.
            Callback.onClick_EXIT()
        }
    }
}
