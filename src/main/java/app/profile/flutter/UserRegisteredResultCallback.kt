/*
 * On an OK result, runs UserRegisteredHandler in the view model's scope, so its suspending check
 * can outlive this callback and is cancelled when the view model is cleared.
 */
package app.profile.flutter

import android.app.Activity.RESULT_OK
import androidx.lifecycle.viewModelScope
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.launch

class UserRegisteredResultCallback(
    private val fragment: ProfileFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val viewModel = fragment.viewModel
            // onActivityResult cannot suspend, hence the launch.
            viewModel.viewModelScope.launch {
                UserRegisteredHandler(viewModel).invoke()
            }
        }
    }
}
