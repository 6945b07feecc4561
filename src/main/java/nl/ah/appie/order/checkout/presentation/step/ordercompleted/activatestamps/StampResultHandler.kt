/*
 * Function object that shows a SubscribeResult as a snackbar on the parent fragment's view, with a
 * done icon on success and a warning icon on failure, using the result's string resource as text.
 */
package nl.ah.appie.order.checkout.presentation.step.ordercompleted.activatestamps

import androidx.fragment.app.Fragment
import com.eldevex.albertheijn.R
import snackbar.Snackbars

class StampResultHandler(
    private val parentFragment: Fragment
) : (ActivateDigitalStampsViewModel.SubscribeResult) -> Unit {
    override fun invoke(result: ActivateDigitalStampsViewModel.SubscribeResult) {
        if (result.isSuccess) {
            // requireView throws if the fragment has no view, so this must only run while the
            // parent's view exists.
            Snackbars.showSuccess(parentFragment.requireView(), result.message, R.drawable.ic_done)
        } else {
            Snackbars.showError(parentFragment.requireView(), result.message, R.drawable.ic_warning)
        }
    }
}
