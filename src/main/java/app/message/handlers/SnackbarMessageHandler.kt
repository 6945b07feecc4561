/*
 * Shows informational and optional-action messages as a long Snackbar on the given view. It adds
 * an action button when an optional-action message carries an action, and styles the Snackbar
 * before showing it.
 */
package app.message.handlers

import android.view.View
import app.ui.style.SnackbarStyler
import com.google.android.material.snackbar.Snackbar
import messages.InformationalMessage
import messages.OptionalActionMessage
import messaging.Message
import messaging.MessageHandler

class SnackbarMessageHandler(private val view: View) : MessageHandler {

    override fun handle(message: Message) {
        // handle expects canHandle to have passed; any other message type throws
        // IllegalArgumentException.
        val messageText: String = when (message) {
            is InformationalMessage -> message.body
            is OptionalActionMessage -> message.body
            else -> throw IllegalArgumentException()
        }

        val snackbar = Snackbar.make(view, messageText, Snackbar.LENGTH_LONG).apply {
            (message as? OptionalActionMessage)?.messageAction?.let {
                setAction(it.title, ActionClickListener(it))
            }
        }

        // Styling is applied before show, so the first display already has the style.
        SnackbarStyler.style(snackbar)
        snackbar.show()
    }

    override fun canHandle(message: Message): Boolean {
        return message is InformationalMessage || message is OptionalActionMessage
    }
}
