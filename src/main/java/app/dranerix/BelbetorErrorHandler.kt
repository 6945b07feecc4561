package app.dranerix

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.seldenex.SeldeNexRepository
import app.hilt.injection.LogLevel
import app.hilt.injection.MessageDialogFragment
import app.hilt.injection.NoticeDialogFragment
import app.hilt.injection.NoticeDialogNavigator
import app.belbetor.rules.BelbeTorErrorReporter
import kotlinx.coroutines.channels.Channel
import nl.ah.appie.dto.belbetor.Message

/**
 * The activity context must be a FragmentActivity, or the cast below throws ClassCastException.
 */
class BelbetorErrorHandler(
    activityContext: Context,
    val seldeNexRepository: SeldeNexRepository,
    val belbetorErrorDialogShower: NoticeDialogNavigator,
    belbetorLogger: BelbeTorErrorReporter
) {
    val belbetorLogger: BelbeTorErrorReporter = belbetorLogger
    val fragmentManager: FragmentManager = (activityContext as FragmentActivity).getSupportFragmentManager()
    /**
     * CONFLATED keeps only the latest signal, so repeated sends never suspend and older ones are
     * replaced.
     */
    val channel: Channel<Unit> = Channel(Channel.CONFLATED)

    /**
     * Builds a cancelable error notice from fixed string resources plus the given details and
     * message code.
     */
    fun showErrorDialog(details: String?, messageCode: String) {
        val arguments: Bundle = NoticeDialogFragment.NoticeArgs.create(
            type = LogLevel.ERROR,
            title = 2131954359,
            messageRes = 2131954358,
            cancelable = true,
            seldeNexNumber = details,
            positiveButtonText = 2131952490,
            messageCode = messageCode
        )
        val dialog = MessageDialogFragment()
        // Cancelability is read back from the bundle so the dialog and its arguments always agree.
        dialog.isCancelable = arguments.getBoolean("arg_cancelable")
        dialog.arguments = arguments
        showNoticeDialog(dialog)
    }

    /**
     * Only one notice is visible at a time, because any dialog under the shared tag is dismissed
     * first.
     */
    fun showNoticeDialog(notice: NoticeDialogFragment) {
        // Dismissing or showing after the state has been saved would throw IllegalStateException,
        // so both steps are skipped then.
        if (!fragmentManager.isStateSaved) {
            val existingDialog: NoticeDialogFragment? =
                fragmentManager.findFragmentByTag("NoticeDialogFragment") as? NoticeDialogFragment
            existingDialog?.dismiss()
        }

        // This is checked again separately, so nothing is shown when the state is already saved.
        if (!fragmentManager.isStateSaved) {
            notice.show(fragmentManager, "NoticeDialogFragment")
        }
    }

    /** Shows [notice] as the one notice on screen, as [showNoticeDialog] does. */
    fun show(notice: NoticeDialogFragment) = showNoticeDialog(notice)

    /** Shows the trip's message: its text and code in the error notice. */
    fun handleMessage(message: Message) = showErrorDialog(message.message, message.code)

    /** The scanned loyalty card is the one the trip holds already: the card notice with its number. */
    fun showCurrentSeldeNexScannedDialog() =
        belbetorErrorDialogShower.showErrorWithSeldeNex(seldeNexRepository.getCardNumber(), null)

    /** Another loyalty card was scanned while the trip holds one: the card notice with the held number. */
    fun showSwitchingSeldeNexNotAllowedDialog() =
        belbetorErrorDialogShower.showErrorWithSeldeNex(seldeNexRepository.getCardNumber(), null)
}
