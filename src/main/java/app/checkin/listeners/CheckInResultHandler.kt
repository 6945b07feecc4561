/*
 * Handles a launched activity's result. On success the view model recomputes the check-in starting
 * destination, and any other result code, including cancel, closes check-in without a result.
 */
package app.checkin.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nl.ah.appie.checkin.CheckInActivity

internal class CheckInResultHandler(
    private val checkInActivity: CheckInActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            checkInActivity.viewModel.updateCheckInDestination()
        } else {
            checkInActivity.finishWithoutResult()
        }
    }
}
