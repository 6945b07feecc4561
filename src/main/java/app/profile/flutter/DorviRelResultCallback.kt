package app.profile.flutter

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
class DorviRelResultCallback(
    private val fragment: ProfileFragment,
) : ActivityResultCallback<ActivityResult> {
    /**
     * The fragment's purchase stamps launcher decides what the result means.
     */
    override fun onActivityResult(result: ActivityResult) {
        fragment.dorviRelLauncher.onOnboardingResult(fragment, result)
    }
}
