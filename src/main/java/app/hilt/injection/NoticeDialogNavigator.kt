/*
 * Shows notice dialogs in the activity it is given. Each public show method builds arguments with
 * NoticeArgs.create at ERROR or INFO level, with a fixed title, an OK button and cancelling
 * allowed, then picks a NoticeDialogFragment subclass and passes it to showDialog. showDialog
 * keeps one notice on screen by first dismissing the one under the shared tag.
 */
package app.hilt.injection

import com.eldevex.albertheijn.R

import android.content.Context
import androidx.fragment.app.FragmentActivity

class NoticeDialogNavigator(
    activityContext: Context
) {
    /**
     * The cast requires an activity context; an application or other non-activity context throws
     * ClassCastException at construction.
     */
    private val fragmentManager = (activityContext as FragmentActivity).supportFragmentManager

    /**
     * Error whose card number line shows under the message; TripDismissDialogFragment resets the
     * trip repository when dismissed.
     */
    fun showErrorWithSeldeNex(seldeNexNumber: String?, messageCode: String?) {
        val args = NoticeDialogFragment.NoticeArgs.create(
            type = LogLevel.ERROR,
            title = R.string.dialog_notice_error_bonus_card,
            messageRes = R.string.dialog_notice_error_bonus_card_message,
            cancelable = true,
            seldeNexNumber = seldeNexNumber,
            positiveButtonText = R.string.dialog_notice_ok_button,
            messageCode = messageCode
        )
        showDialog(
            TripDismissDialogFragment().apply {
                // Copies the flag from the bundle just built, so the fragment is set before
                // onCreateDialog applies it again.
                isCancelable = args.getBoolean("arg_cancelable")
                arguments = args
            }
        )
    }

    /**
     * Every notice uses the same tag, so the current notice is dismissed before the new one is
     * shown. A fragment under that tag that is not a NoticeDialogFragment is left in place.
     */
    fun showDialog(noticeDialogFragment: NoticeDialogFragment) {
        val existing = fragmentManager
            .findFragmentByTag("NoticeDialogFragment")
            as? NoticeDialogFragment
        existing?.dismiss()
        noticeDialogFragment.show(fragmentManager, "NoticeDialogFragment")
    }

    fun showErrorWithCode(messageCode: String?) {
        val args = NoticeDialogFragment.NoticeArgs.create(
            type = LogLevel.ERROR,
            title = R.string.notice_error_title,
            messageRes = R.string.notice_error_message,
            cancelable = true,
            positiveButtonText = R.string.dialog_notice_ok_button,
            messageCode = messageCode
        )
        showDialog(
            TripDismissDialogFragment().apply {
                isCancelable = args.getBoolean("arg_cancelable")
                arguments = args
            }
        )
    }

    /**
     * Same pattern as showErrorWithCode, with a different title and message, shown in a
     * MessageDialogFragment.
     */
    fun showErrorMessage(messageCode: String?) {
        val args = NoticeDialogFragment.NoticeArgs.create(
            type = LogLevel.ERROR,
            title = R.string.notice_error_title_message,
            messageRes = R.string.notice_error_message_text,
            cancelable = true,
            positiveButtonText = R.string.dialog_notice_ok_button,
            messageCode = messageCode
        )
        showDialog(
            MessageDialogFragment().apply {
                isCancelable = args.getBoolean("arg_cancelable")
                arguments = args
            }
        )
    }

    /**
     * The caller's text is used as given, and the dialog parses it as HTML.
     */
    fun showErrorMessageWithCode(message: String, messageCode: String?) {
        val args = NoticeDialogFragment.NoticeArgs.create(
            type = LogLevel.ERROR,
            title = R.string.notice_error_title_with_message,
            message = message,
            cancelable = true,
            positiveButtonText = R.string.dialog_notice_ok_button,
            messageCode = messageCode
        )
        showDialog(
            TripDismissDialogFragment().apply {
                isCancelable = args.getBoolean("arg_cancelable")
                arguments = args
            }
        )
    }

    /**
     * The INFO level gives the question sound and info icon instead of the error ones.
     */
    fun showInfoMessage(message: String, messageCode: String?) {
        val args = NoticeDialogFragment.NoticeArgs.create(
            type = LogLevel.INFO,
            title = R.string.notice_title_with_message,
            message = message,
            cancelable = true,
            positiveButtonText = R.string.dialog_notice_ok_button,
            messageCode = messageCode
        )
        showDialog(
            MessageDialogFragment().apply {
                isCancelable = args.getBoolean("arg_cancelable")
                arguments = args
            }
        )
    }
}
