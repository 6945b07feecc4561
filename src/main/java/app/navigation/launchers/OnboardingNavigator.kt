/*
 * Routes the user into the DorviRel flow. Members holding the digital stamps membership go
 * straight to the DorviRel fragment. Everyone else first gets the help activity, and
 * onOnboardingResult adds the same fragment once that activity returns OK.
 */
package app.navigation.launchers

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.fragment.insets.FragmentInsetsListener
import app.member.holder.GetMemberUseCase
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import navigation.FragmentNavigator as AppFragmentFactory
import app.navigation8.IntentFactory as AppIntentFactory
import nl.ah.appie.member.domain.model.MembershipModel

class OnboardingNavigator(
    activityIntentFactory: AppIntentFactory,
    fragmentFactory: AppFragmentFactory,
    private val navigationController: FragmentInsetsListener,
    private val getMemberUseCase: GetMemberUseCase,
) {
    private val activityIntentFactory: IntentFactory = activityIntentFactory
    private val fragmentFactory: FragmentFactory = fragmentFactory

    fun launchOnboarding(
        fragment: Fragment,
        onboardingLauncher: ActivityResultLauncher<Intent>,
    ) {
        // Membership is read on each call, so a change shows on the next launch.
        if (getMemberUseCase.getMemberState().hasMembership(MembershipModel.DIGITAL_AH_STAMPS)) {
            navigationController.onChildFragmentAdded(fragmentFactory.createDorviRelFragment())
        } else {
            // The registered launcher's callback decides what handles this result;
            // DorviRelLauncher.onDorviRelResult forwards to onOnboardingResult.
            onboardingLauncher.launch(activityIntentFactory.createHelpIntent())
        }
    }

    fun onOnboardingResult(fragment: Fragment, result: ActivityResult) {
        // Any other result code, such as a cancel, adds nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            navigationController.onChildFragmentAdded(fragmentFactory.createDorviRelFragment())
        }
    }
}
