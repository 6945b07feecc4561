/*
 * Builds the fragment's buttonsBinding from the inflated buttons layout, passing along the
 * config's vertical-alignment flag that was used to choose that layout.
 */
package onboarding

import android.view.View
import android.view.ViewStub

internal class OnboardingStubInflateListener(
    private val fragment: OnboardingPagerFragment,
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, inflated: View) {
        fragment.buttonsBinding = OnboardingButtonsBinding(
            inflated,
            fragment.onboardingPagerConfig.hasVerticalButtonAlignment,
        )
    }
}
