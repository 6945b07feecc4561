/*
 * Result callback that asks the fragment's view model to refresh the member only when the launched
 * activity returns RESULT_OK.
 */
package app.selnonia

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultListener(
    private val fragment: SelnoNiaFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if(result.resultCode == Activity.RESULT_OK) {
            fragment.viewModel.refreshMember()
        }
    }
}
