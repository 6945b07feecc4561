/*
 * Routes an activity result: an OK result runs the confirm action, a cancel finishes the
 * fragment's host activity, and any other result code is ignored.
 */
package app.order.ui2

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class AtpResultCallback(
    private val fragment: Fragment,
    private val onConfirm: () -> Unit,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> onConfirm()
            Activity.RESULT_CANCELED -> {
                fragment.requireActivity().finish()
            }
        }
    }
}
