package app.message.handlers

import android.content.Context
import android.content.DialogInterface
import messaging.MessageAction

/**
 * The neutral button of [MessageDialogFragment]: runs the message's neutral action with the
 * context of the screen that shows it; the dialog closes itself after the press.
 */
class NeutralActionListener(
    private val action: MessageAction,
    private val context: Context
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        action.onClick(context)
    }
}
