package app.profile.flutter

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.navigation.launchers.MilesNavigator

/** Refreshes the member on success and always hands the result to the AH Miles launcher. */
class QuateTecResultCallback(
    private val fragment: ProfileFragment,
) : ActivityResultCallback<ActivityResult> {
    /**
     * Only an OK result refreshes the member, but the launcher sees every result, including
     * cancellations.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            fragment.viewModel.refreshMember()
        }
        (fragment.quateTecLauncher as MilesNavigator).handleActivityResult(result)
    }
}
