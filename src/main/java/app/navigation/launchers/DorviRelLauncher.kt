/*
 * Exposes the DorviRel navigation dependencies and forwards activity results to
 * OnboardingNavigator.onOnboardingResult, which adds the DorviRel fragment only on an OK result;
 * the fragment argument is passed through unchanged.
 */
package app.navigation.launchers

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import app.fragment.insets.FragmentInsetsListener
import app.navigation.DorviRelNavigation
import navigation.FragmentNavigator as FragmentFactory
import navigation.FragmentNavigator as AppFragmentFactory

class DorviRelLauncher(
    internal val dorviRelLauncher: OnboardingNavigator,
    fragmentFactory: AppFragmentFactory,
    internal val navigationController: FragmentInsetsListener,
) : DorviRelNavigation {
    internal val fragmentFactory: FragmentFactory = fragmentFactory

    fun onDorviRelResult(fragment: Fragment, result: ActivityResult) {
        dorviRelLauncher.onOnboardingResult(fragment, result)
    }
}
