/*
 * Ignores the result's content and tells the home view model that a web flow finished.
 */
package app.home2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class RefreshResultListener(val host: HomeFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        host.viewModel.onAnyWebFlowFinished()
    }
}
