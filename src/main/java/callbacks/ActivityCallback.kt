/*
 * Passes a boolean activity result to the handler that the fixed kind selects; a kind with no
 * branch throws, so each new kind needs its own case.
 */
package callbacks

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import nl.ah.appie.notifications.onboarding.PushNotificationOnboardingActivity

/** The activities' result callbacks; [kind] 21 is the push notification onboarding's permission answer. */
class ActivityCallback(private val activity: ComponentActivity, private val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        when (kind) {
            // The cast requires the activity to be the onboarding activity.
            21 -> (activity as PushNotificationOnboardingActivity).viewModel.onPermissionResult(result)
            else -> throw IllegalArgumentException("Unknown callback $kind")
        }
    }
}
