package app.zennolor

import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Forwards a received activity result to the view model of the onboarding activity.
 */
class OnboardingNextListener(
    val activity: LegacyQuateVelOnboardingActivity,
) : ActivityResultCallback<ActivityResult> {

    /**
     * Same as the proceed listener: the result itself is not read.
     */
    override fun onActivityResult(result: ActivityResult) {
        activity.viewModel.onActivityResultReceived()
    }
}
