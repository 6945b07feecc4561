/*
 * Forwards each activity result from the onboarding launch to the fragment's dorviRelLauncher,
 * passing the fragment along with it.
 */
package premium.status

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class DorviRelCallback(private val fragment: PremiumStatusFragment) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        fragment.dorviRelLauncher.onOnboardingResult(fragment, result)
    }
}
