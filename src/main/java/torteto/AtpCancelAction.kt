/*
 * A View click handler that marks the fragment's host activity RESULT_CANCELED, then finishes it,
 * closing the ATP screen.
 */
package torteto

import android.app.Activity
import android.view.View
import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment

class AtpCancelAction(private val fragment: CheckoutAtpFragment) : Function1<View, Unit> {

	override fun invoke(it: View) {
		fragment
			.requireActivity()
			.apply {
				setResult(Activity.RESULT_CANCELED)
				finish()
			}
	}
}
