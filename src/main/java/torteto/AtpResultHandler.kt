/*
 * Forwards a successful launched-activity result through the ATP fragment's host activity, passing
 * the result intent on and finishing; any other result code is ignored.
 */
package torteto

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment

class AtpResultHandler(private val fragment: CheckoutAtpFragment) : ActivityResultCallback<ActivityResult> {

	override fun onActivityResult(result: ActivityResult) {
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
