/*
 * Shows a dialog fragment for messages a subclass accepts, and hands a message back to the message
 * board when the activity cannot show one. Subclasses decide acceptance in accepts and build the
 * dialog in createFragment. handle shows the dialog and registers lifecycle callbacks that re-post
 * the message if the activity is destroyed while the dialog is still up.
 */
package app.message.handlers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.helpers.isUsable
import messaging.Message
import messaging.MessageBoard
import messaging.MessageHandler

abstract class RequiredMessageHandler(
    private val activity: FragmentActivity,
    val messageBoard: MessageBoard
): MessageHandler {

    abstract fun accepts(message: Message): Boolean
    abstract fun createFragment(message: Message): DialogFragment

    override fun handle(message: Message) {
        if (canHandle(message)) {
            val fragment = createFragment(message)
            activity.supportFragmentManager.apply {
                // The tag depends only on the fragment class, so an existing dialog of the same
                // class is removed in the same transaction before the new one is shown, leaving at
                // most one per class.
                val tag = "RequiredMessageHandler-" + fragment.javaClass.name
                beginTransaction().let { transaction ->
                    findFragmentByTag(tag)?.let(transaction::remove)
                    fragment.show(transaction, tag)
                }
            }
            // These callbacks are registered on the application, so they outlive this activity and
            // unregister themselves.
            activity.application.registerActivityLifecycleCallbacks(RequiredMessageLifecycleCallbacks(fragment, this, message))
        } else {
            messageBoard.post(message)
        }
    }

    override fun canHandle(message: Message) = activity.isUsable
        && !activity.supportFragmentManager.isStateSaved
        && accepts(message)
}
