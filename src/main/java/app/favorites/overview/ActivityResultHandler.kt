/*
 * Receives the result of the activity started through the fragment's activityLauncher, and posts a
 * Back navigation event when the user did not finish it with RESULT_OK.
 */
package app.favorites.overview

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class ActivityResultHandler(private val fragment: FavoriteOverviewFragment) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        with(fragment.viewModel) {
            if (result.resultCode != Activity.RESULT_OK) {
                navigationEvents.post(FavoriteOverviewAction.Back)
            }
        }
    }
}
