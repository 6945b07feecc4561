/*
 * Syncs the member after the loyalty registration page returns. LifestyleCheckFragment passes
 * itself in when it registers its launcher. On RESULT_OK the callback reads that fragment's
 * viewModel and starts the sync in viewModelScope, so the work is cancelled if that ViewModel is
 * cleared.
 */
package lifestyle

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MemberRefreshCallback(val fragment: LifestyleCheckFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Cancelled results and any other result codes do nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val value = fragment.viewModel
            value.viewModelScope.launch {
                value.fetchMemberUseCase.repository.syncMember()
            }
        }
    }
}
