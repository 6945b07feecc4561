package app.zennolor

import nl.ah.appie.quatevel.onboarding.LegacyQuateVelOnboardingActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Forwards a received activity result to the view model of the onboarding activity.
 */
class OnboardingProceedListener(
    val activity: LegacyQuateVelOnboardingActivity,
) : ActivityResultCallback<ActivityResult> {

    /**
     * The result content is ignored; only its arrival is reported.
     */
    override fun onActivityResult(result: ActivityResult) {
        activity.viewModel.onActivityResultReceived()
    }
}
