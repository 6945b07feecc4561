/*
 * Turns ReasonMessage board messages into a ReasonDialogFragment, as a RequiredMessageHandler over
 * the given activity and board. accepts and createFragment agree on this single message type.
 */
package app.login.base

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.message.handlers.RequiredMessageHandler
import messaging.Message as BaseMessage
import messaging.MessageBoard

class ReasonDialogFactory constructor(activity: FragmentActivity, messageBoard: MessageBoard) :
    RequiredMessageHandler(activity, messageBoard) {

    override fun accepts(message: BaseMessage) = message is ReasonMessage

    override fun createFragment(message: BaseMessage): DialogFragment {
        if (message is ReasonMessage) {
            val fragment = ReasonDialogFragment()
            // This key must equal the fragment's LOGOUT_REASON constant, which onCreateDialog
            // reads back.
            fragment.arguments = bundleOf("ARG_REASON" to message.reason)
            return fragment
        }
        // Reached only for a message that accepts would have rejected.
        throw IllegalStateException("Message type not recognized.")
    }
}
