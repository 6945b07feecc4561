package app.profile.flutter

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Like [RefreshResultCallback], but refreshes the member only when the result is OK.
 */
class RefreshOnOkResultCallback(
    private val fragment: ProfileFragment,
) : ActivityResultCallback<ActivityResult> {
    /**
     * A cancelled or failed result leaves the current member data as it is.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            fragment.viewModel.refreshMember()
        }
    }
}
