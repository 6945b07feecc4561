/*
 * Ignores the result code and emits Unit into the view model's hostNavigationFlow with tryEmit for
 * every returned activity.
 */
package app.profile.flutter

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ProfileRefreshResultCallback(
    private val fragment: ProfileFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.viewModel.hostNavigationFlow.tryEmit(Unit)
    }
}
