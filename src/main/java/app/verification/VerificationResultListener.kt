/*
 * Turns a verification fragment's result bundle into the hosting activity's result code, using the
 * state stored under verification_state.
 */
package app.verification

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import nl.ah.appie.profile.verification.VerificationActivity
import nl.ah.appie.profile.verification.VerificationFragment

class VerificationResultListener(private val context: Context) : FragmentResultListener {

    override fun onFragmentResult(key: String, result: Bundle) {
        val state = result.getSerializable("verification_state") as VerificationFragment.VerificationState
        // The context must be a VerificationActivity, otherwise this cast throws.
        val activity: Activity = context as VerificationActivity
        // Result codes follow the declaration order of the verification states
        when (state.ordinal) {
            0 -> activity.setResult(Activity.RESULT_CANCELED)
            1 -> activity.setResult(Activity.RESULT_OK)
            // Ordinal 2 sets the custom code -2, and any higher ordinal throws.
            2 -> activity.setResult(-2)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
