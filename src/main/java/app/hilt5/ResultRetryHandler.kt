/*
 * Refreshes member validation on every activity result, whatever its result code, unlike
 * ResultHandler's key 0.
 */
package app.hilt5

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ResultRetryHandler(
    private val context: MemberErrorFixerFragment,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        context.viewModel.refreshValidation()
    }
}
