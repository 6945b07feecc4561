package app.profile.flutter

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
/**
 * Refreshes the member whatever the result is.
 */
class RefreshResultCallback(
    private val fragment: ProfileFragment,
) : ActivityResultCallback<ActivityResult> {
    /**
     * Runs on cancel too, so the member reloads after any return.
     */
    override fun onActivityResult(result: ActivityResult) {
        fragment.viewModel.refreshMember()
    }
}
