/*
 * Builds push notifications for customer service chat messages by overriding the
 * BasePushNotificationBuilder hooks for title, channel, body and tap intent. The title and body
 * are fixed resource texts whatever the message contains. The channel id and name come from the
 * CUSTOMER_SERVICE_CHAT category.
 */
package app.notification.push

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import app.consent.model.NotificationCategory
import app.navigation8.IntentFactory
import app.navigation8.IntentFactory as AppIntentFactory
import push.message.PushMessage
import push.notification.NotificationIdProvider
import push.notification2.BasePushNotificationBuilder

class CustomerServiceChatNotification(activityIntentFactory: AppIntentFactory, context: Context,
                                      notificationIdProvider: NotificationIdProvider) :
        BasePushNotificationBuilder(notificationIdProvider) {

    private val resources: Resources = context.resources
    private val intentFactory: IntentFactory = activityIntentFactory

    override fun getTitle(pushMessage: PushMessage): CharSequence = resources.getText(R.string.notification_customer_service_title)

    override fun getChannelId(): String = NotificationCategory.CUSTOMER_SERVICE_CHAT.channelInfo().id()
    override fun getChannelName(): CharSequence = resources.getText(NotificationCategory.CUSTOMER_SERVICE_CHAT.channelInfo().nameId())

    /**
     * The type argument is ignored, so every chat message shows the same body.
     */
    override fun formatBody(type: String): CharSequence = resources.getText(R.string.ns_msg_on_customer_service_chat_message)

    /**
     * A tap opens the message's url, and its type is passed to the intent factory.
     */
    override fun createIntent(pushMessage: PushMessage): Intent = intentFactory.createUrlIntent(pushMessage.url, pushMessage.type)

}
