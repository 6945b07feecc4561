/*
 * Maps the two order-mode conflict messages to their dialogs: accepts picks the messages this
 * handler takes, and createFragment builds the dialog that matches each one.
 */
package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.message.handlers.RequiredMessageHandler
import messaging.Message
import messaging.MessageBoard

class ConflictMessageHandler(activity: FragmentActivity, messageBoard: MessageBoard) :
    RequiredMessageHandler(activity, messageBoard) {

    override fun accepts(message: Message): Boolean {
        return message is SwitchedOrderMessage || message is LeftOrderModeMessage
    }

    /**
     * Any type that accepts rejects throws here, so both methods must list the same message types.
     */
    override fun createFragment(message: Message): DialogFragment = when (message) {
        is SwitchedOrderMessage -> SwitchedOrderDialog()
        is LeftOrderModeMessage -> LeftOrderModeDialog()
        else -> throw IllegalStateException("Message type not recognized.")
    }
}
