/*
 * Forwards an activity result to the checkout view model: only RESULT_OK results are used, and the
 * "bonus_card" extra goes to setSeldeNex, or an empty string when it is absent.
 */
package app.checkout.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nl.ah.appie.order.checkout.presentation.CheckOutActivity

class CheckOutSeldeNexCallback(private val activity: CheckOutActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activity.viewModel.setSeldeNex(
                activityResult.data?.getStringExtra("bonus_card") ?: ""
            )
        }
    }
}
