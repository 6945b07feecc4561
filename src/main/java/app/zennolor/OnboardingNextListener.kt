package app.zennolor

import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity
import result.ActivityResult
import result.ResultCallback

/**
 * Forwards a received activity result to the view model of the onboarding activity.
 */
class OnboardingNextListener(
    val activity: LegacyQuateVelOnboardingActivity,
) : ResultCallback<ActivityResult> {

    /**
     * Same as the proceed listener: the result itself is not read.
     */
    override fun onActivityResult(result: ActivityResult) {
        activity.viewModel.onActivityResultReceived()
    }
}
