/*
 * Supplies the dialog for action-required messages to the RequiredMessageHandler flow. accepts
 * admits only ActionRequiredMessage, and createFragment packs the message into the arguments of a
 * MessageDialogFragment, tracking a navigation event when the message has an analytics tag.
 */
package app.message.handlers

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import messages.ActionRequiredMessage
import messaging.Message
import messaging.MessageBoard
import app.navigation.NavigationRequest
import app.tracking6.EventTracker

/**
 * The context must be a FragmentActivity; any other context makes the cast throw
 * ClassCastException at construction.
 */
class FragmentMessageHandler(
    activityContext: Context,
    messageBoard: MessageBoard,
    private val eventTracker: EventTracker
) : RequiredMessageHandler(activityContext as FragmentActivity, messageBoard) {

    /**
     * Through handle this runs only after accepts, so the else branch is not reached there; a
     * direct call with another type throws.
     */
    override fun createFragment(message: Message): DialogFragment = when (message) {
        is ActionRequiredMessage -> MessageDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(MESSAGE_KEY, message) }
            // Tracking happens when the fragment is created, before it is shown; a null tag skips
            // it.
            message.analyticsTag?.let {
                val request = NavigationRequest(it)
                eventTracker.track(request)
            }
        }
        else -> throw IllegalStateException("Message type not recognized.")
    }

    override fun accepts(message: Message) = message is ActionRequiredMessage
}
