/*
 * Routes an activity result by key. Key 0, which the one-argument constructor uses, goes to a
 * MemberErrorFixerFragment. Any other key goes to a PremiumStatusFragment's quateTecLauncher. The
 * Fragment passed in must be the type its key expects, or the cast throws ClassCastException.
 */
package app.hilt5

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import premium.status.PremiumStatusFragment

class ResultHandler(
    private val context: Fragment,
    private val key: Int,
) : ActivityResultCallback<ActivityResult> {

    /** The member error fixer's callback (key 0). */
    constructor(context: Fragment) : this(context, 0)

    override fun onActivityResult(result: ActivityResult) {
        when (key) {
            0 -> referLauncher(result)
            else -> checkForPaymentProvider(result)
        }
    }

    private fun checkForPaymentProvider(result: ActivityResult) =
        with(context as PremiumStatusFragment) {
            quateTecLauncher.handleActivityResult(result)
        }

    private fun referLauncher(result: ActivityResult) =
        with(context as MemberErrorFixerFragment) {
            // Validation is refreshed only on RESULT_OK, so a cancelled activity leaves the
            // current state shown.
            if (result.resultCode == Activity.RESULT_OK) viewModel.refreshValidation()
        }
}
