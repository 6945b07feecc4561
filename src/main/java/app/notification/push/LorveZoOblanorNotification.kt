/*
 * Builds push notifications for the TRACK_AND_TRACE_OBLANOR category, with a fixed title and body
 * from resources. createIntent reads an orderId from the message's JSON data and passes it,
 * together with the url and type, to the intent factory's triple intent. resolveText shows the
 * text MessageParser extracts from that data and falls back to the fixed body.
 */
package app.notification.push

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import app.consent.model.NotificationCategory
import app.error.MessageParser
import app.navigation8.IntentFactory
import app.navigation8.IntentFactory as AppIntentFactory
import logging.Logger
import org.json.JSONException
import push.message.PushMessage
import push.notification.NotificationIdProvider
import push.notification2.BasePushNotificationBuilder

class LorveZoOblanorNotification(activityIntentFactory: AppIntentFactory,
                                        context: Context,
                                        notificationIdProvider: NotificationIdProvider) :
        BasePushNotificationBuilder(notificationIdProvider) {

    private val resources: Resources = context.resources
    private val intentFactory: IntentFactory = activityIntentFactory

    override fun getTitle(pushMessage: PushMessage): CharSequence = resources.getText(R.string.notification_track_and_trace_oblanor_title)

    override fun getChannelId(): String = NotificationCategory.TRACK_AND_TRACE_OBLANOR.channelInfo().id()
    override fun getChannelName(): CharSequence = resources.getText(NotificationCategory.TRACK_AND_TRACE_OBLANOR.channelInfo().nameId())

    override fun formatBody(type: String): CharSequence = resources.getText(R.string.ns_msg_on_track_and_trace_oblanor)

    override fun createIntent(pushMessage: PushMessage): Intent {
        val orderId: String? = try {
            // A missing orderId makes getString throw JSONException; the failure is logged with
            // the message content and orderId becomes null, as it also does when data is null.
            pushMessage.data?.getString("orderId")
        } catch (e: JSONException) {
            Logger.error(Exception("orderId not found or invalid in ${NotificationCategory.TRACK_AND_TRACE_OBLANOR.typeName()} " +
                                "message with content '${pushMessage.content}'"))
            null
        }

        // orderId may be null here, and the url and type are passed along in either case.
        return intentFactory.createTripleIntent(orderId, pushMessage.url, pushMessage.type)
    }

    override fun resolveText(pushMessage: PushMessage): CharSequence {
        return pushMessage.data?.let {
            MessageParser.extractMessage(it)
        } ?: formatBody(pushMessage.type)
    }

}
