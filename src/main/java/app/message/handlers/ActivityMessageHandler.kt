/*
 * Starts the intent carried by an IntentMessage from the given activity, but only while the
 * activity is usable and its fragment manager has not saved state. Any other message, or one
 * arriving at such a moment, is posted back to the message board instead of being dropped.
 */
package app.message.handlers

import app.helpers.isUsable
import androidx.fragment.app.FragmentActivity
import messages.IntentMessage
import messaging.Message
import messaging.MessageBoard
import messaging.MessageHandler

class ActivityMessageHandler(
    private val activity: FragmentActivity,
    private val messageBoard: MessageBoard
): MessageHandler {

    override fun handle(message: Message) {
        if (canHandle(message)) {
            // The cast holds because canHandle has just checked the type.
            message as IntentMessage
            activity.startActivity(message.intent)
        } else {
            messageBoard.post(message)
        }
    }

    override fun canHandle(message: Message) = activity.isUsable
        && !activity.supportFragmentManager.isStateSaved
        && message is IntentMessage
}
