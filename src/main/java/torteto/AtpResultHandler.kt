package torteto
import androidx.activity.result.ActivityResult

import activityresult.ActivityResult
import activityresult.ResultCallback
import android.app.Activity
import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment

/**
 * Forwards an OK result and its data to the hosting activity's caller.
 */
class AtpResultHandler(private val fragment: CheckoutAtpFragment) : ResultCallback<ActivityResult> {

	override fun onResult(result: ActivityResult) {
		// Any other result code leaves the activity open and returns nothing.
		if (result.resultCode == Activity.RESULT_OK) {
			fragment
				.requireActivity()
				.apply {
					setResult(Activity.RESULT_OK, result.data)
					finish()
				}
		}
	}
}
