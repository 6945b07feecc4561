/*
 * On dismissal, it marks the payment as aborted and fires the payment-completed event on the
 * activity's shared checkout view model. Its companion builds one-button text arguments.
 */
package app.hilt.injection

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import app.belbetor.checkout.BelbetorCheckoutSharedViewModel

class PromptDialogFragment : ScreenFragment() {

    private val viewModel by activityViewModels<BelbetorCheckoutSharedViewModel>()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The flag is set before the event fires, so observers already see the aborted state.
        with(viewModel) {
            paymentRepository.isAborted = true
            paymentCompletedEvent.value = Unit
        }
    }

    /**
     * With no title or message resource, the dialog hides its title and shows the raw message.
     */
    companion object {
        /** The notice arguments of a text message with one button, as NoticeDialogFragment reads them. */
        @JvmStatic
        fun createArguments(type: LogLevel, message: String, cancelable: Boolean, positiveButtonRes: Int): Bundle =
            NoticeDialogFragment.NoticeArgs.create(
                type = type,
                message = message,
                cancelable = cancelable,
                positiveButtonText = positiveButtonRes,
            )
    }
}
