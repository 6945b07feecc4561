package app.zennolor

import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity
import result.ActivityResult
import result.ResultCallback

/**
 * Forwards a received activity result to the view model of the onboarding activity.
 */
class OnboardingProceedListener(
    val activity: LegacyQuateVelOnboardingActivity,
) : ResultCallback<ActivityResult> {

    /**
     * The result content is ignored; only its arrival is reported.
     */
    override fun onActivityResult(result: ActivityResult) {
        activity.viewModel.onActivityResultReceived()
    }
}
