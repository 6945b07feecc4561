package app.hilt.injection

import android.content.DialogInterface
import androidx.fragment.app.activityViewModels
import app.belbetor.checkout.BelbetorCheckoutSharedViewModel

class PromptDialogFragment : ScreenFragment() {

    private val viewModel by activityViewModels<BelbetorCheckoutSharedViewModel>()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The abort flag is set before the completion event so observers reacting to the event
        // already see the payment as aborted.
        with(viewModel) {
            paymentRepository.isAborted = true
            paymentCompletedEvent.value = Unit
        }
    }
}
