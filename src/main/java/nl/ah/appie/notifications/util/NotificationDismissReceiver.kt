/*
 * Reports a dismissed notification to the event tracker. The intent's "message_id", "message_type"
 * and "message_link" extras are read, and a SecondaryMessage is tracked only when the id is
 * present.
 */
package nl.ah.appie.notifications.util

import android.content.Context
import android.content.Intent
import app.messaging.SecondaryMessage
import javax.inject.Inject
import app.error.DismissReceiverBase as InjectingBroadcastReceiver
import app.tracking6.EventTracker

class NotificationDismissReceiver : InjectingBroadcastReceiver() {

    @Inject
    lateinit var eventTracker: EventTracker

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        super.onReceive(context, intent)
        val messageId = intent?.getExtras()?.getString("message_id")
        val messageType = intent?.getExtras()?.getString("message_type")
        val messageLink = intent?.getExtras()?.getString("message_link")
        // Type and link may be null and are passed on as they are; without an id nothing is
        // tracked.
        messageId?.let {
            eventTracker.track(
                SecondaryMessage(it, messageType, messageLink)
            )
        }
    }
}
