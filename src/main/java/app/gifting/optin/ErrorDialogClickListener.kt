package app.gifting.optin

import android.content.DialogInterface
import stamp.gifting.events.StampGiftingErrorDialogCloseEvent

/**
 * Click listener of error dialogs.
 *
 * Tracks a [StampGiftingErrorDialogCloseEvent] including the error message shown in the dialog.
 */
class ErrorDialogClickListener(
    private val fragment: RequestedStampsTransferFragment,
    private val errorMessage: String,
) : DialogInterface.OnClickListener {
    /**
     * Both arguments are ignored, so every button of the dialog tracks the same close event with
     * the message captured at construction.
     */
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        fragment.viewModel.stampGiftingAnalyticsManager.trackScreenClosedMessage(errorMessage)
    }
}
