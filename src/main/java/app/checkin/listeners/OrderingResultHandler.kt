/*
 * On a successful result, an IO coroutine in the view model's scope syncs the member from its
 * repository and then recomputes the starting destination. Any other result closes check-in
 * without a result.
 */
package app.checkin.listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ah.appie.checkin.CheckInActivity

internal class OrderingResultHandler(
    private val checkInActivity: CheckInActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            with(checkInActivity.viewModel) {
                viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                    fetchMemberUseCase.repository.syncMember()
                    // The sync runs first, so the recomputed destination comes after it.
                    updateCheckInDestination()
                }
            }
        } else {
            checkInActivity.finishWithoutResult()
        }
    }
}
