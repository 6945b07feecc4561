/*
 * Dialog fragment that, whenever it is dismissed, posts a cancellation event to the checkout view
 * model shared across the hosting activity.
 */
package app.hilt.injection

import android.content.DialogInterface
import androidx.fragment.app.activityViewModels
import app.belbetor.checkout.BelbetorCheckoutSharedViewModel

class AlertDialogFragment : DialogScreenFragment() {

    private val viewModel by activityViewModels<BelbetorCheckoutSharedViewModel>()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.cancelledEventLiveData.value = Unit
    }
}
