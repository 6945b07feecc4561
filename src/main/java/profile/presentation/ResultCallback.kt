/*
 * Passes the result of the activity started through ProfileFragment's activityLauncher, together
 * with the fragment, to dorviRelLauncher.onOnboardingResult.
 */
package profile.presentation

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ResultCallback(val f: ProfileFragment) : ActivityResultCallback<ActivityResult> {
    public override fun onActivityResult(result: ActivityResult) {
        f.dorviRelLauncher.onOnboardingResult(f, result
        );
    }
}
