/*
 * Reacts to an activity result for its host fragment: a success sends an empty fragment result,
 * then the host is dismissed.
 */
package app.hilt.fragments2

import android.app.Activity
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class EnrollmentResultListener(private val host: CardIssuersSelectionFragment) :
    ActivityResultCallback<ActivityResult> {
    /**
     * Result must be an ActivityResult or the cast throws.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result as ActivityResult
        if (activityResult.resultCode == Activity.RESULT_OK) {
            host.setFragmentResult("ENROLLMENT_RESULT_CALLBACK", bundleOf())
        }
        // Runs for any result code, so the host closes whether or not the launched activity
        // reported success.
        host.dismiss()
    }
}
