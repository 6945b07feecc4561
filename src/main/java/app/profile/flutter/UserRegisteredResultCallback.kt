package app.profile.flutter

import android.app.Activity.RESULT_OK
import androidx.lifecycle.viewModelScope
import h.a_2
import h.b_2
import kotlinx.coroutines.launch

class UserRegisteredResultCallback(
    private val fragment: ProfileFragment,
) : b_2<a_2> {
    override fun a(result: a_2) {
        // A cancelled or failed registration does nothing; the follow-up runs in the view model
        // scope because the handler suspends.
        if (result.a == RESULT_OK) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                UserRegisteredHandler(viewModel).invoke()
            }
        }
    }
}
