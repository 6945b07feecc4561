/*
 * Handles an activity result for the target activity in one of two ways, chosen by kind at
 * construction. The login path copies the result code to the target and finishes it. The other
 * path acts only on RESULT_OK results whose data carries an address extra.
 */
package app.login.base

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import app.delivery.ChangeAddressResult
import base.ActivityBase
import nl.ah.appie.checkin.CheckInActivity

class ResultCallback(
    private val target: ActivityBase,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {

    // kind 0 forwards the login result; any other kind applies an address change to the check-in screen
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // Only the result code is passed on. The result's data intent is not forwarded to
                // the target's caller.
                target.setResult(result.resultCode)
                target.finish()
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data
                        ?.takeIf { it.extras?.containsKey("address") == true }
                        ?.let { IntentCompat.getParcelableExtra(it, "address", ChangeAddressResult::class.java) }
                        ?.let { (target as CheckInActivity).viewModel.changeAddress(it) }
                }
            }
        }
    }
}
