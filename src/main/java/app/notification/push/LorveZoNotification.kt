/*
 * Builds track-and-trace push notifications under the TRACK_AND_TRACE category, reusing the
 * oblanor title text and an order body text. The message's JSON data drives two overrides.
 * createIntent prefers the data's analyticsType field over the message url as the link target.
 * resolveText prefers the text MessageParser extracts from the data over the fixed body.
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

class LorveZoNotification(activityIntentFactory: AppIntentFactory, context: Context,
                                notificationIdProvider: NotificationIdProvider) :
        BasePushNotificationBuilder(notificationIdProvider) {

    private val resources: Resources = context.resources
    private val intentFactory: IntentFactory = activityIntentFactory

    override fun getTitle(pushMessage: PushMessage): CharSequence = resources.getText(R.string.notification_track_and_trace_oblanor_title)

    override fun getChannelId(): String = NotificationCategory.TRACK_AND_TRACE.channelInfo().id()
    override fun getChannelName(): CharSequence = resources.getText(NotificationCategory.TRACK_AND_TRACE.channelInfo().nameId())

    override fun formatBody(type: String): CharSequence = resources.getText(R.string.ns_msg_on_track_and_trace_oblanor_order)

    override fun createIntent(pushMessage: PushMessage): Intent {
        // A missing analyticsType makes getString throw JSONException; the failure is logged with
        // the message content and becomes null, as it also does when data is null, so the url
        // fallback below applies.
        val analyticsType: String? = try {
            pushMessage.data?.getString("analyticsType")
        } catch (e: JSONException) {
            Logger.d("analyticsType not found or invalid, defaulting to opening the home screen instead")
            Logger.error(Exception("analyticsType not found or invalid in ${NotificationCategory.TRACK_AND_TRACE.typeName()} " +
                                "message with content '${pushMessage.content}'"))
            null
        }

        // Example: data {"analyticsType":"x"} builds the pair intent from "x"; with no data or no
        // such field, pushMessage.url is used instead.
        return analyticsType?.let { intentFactory.createPairUrlIntent(it, pushMessage.type) }
               ?: intentFactory.createPairUrlIntent(pushMessage.url, pushMessage.type)
    }

    override fun resolveText(pushMessage: PushMessage): CharSequence {
        // When data is null, or the parser yields null, the fixed body for the message type is
        // shown.
        return pushMessage.data?.let {
            MessageParser.extractMessage(it)
        } ?: formatBody(pushMessage.type)
    }

}
