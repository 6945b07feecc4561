/*
 * Abstract push notification builder: subclasses supply the channel id and name, the title, body
 * formatting and the launch intent, while resolveText picks the text shown.
 */
package push.notification2

import android.content.Intent
import push.message.PushMessage
import push.notification.NotificationIdProvider

abstract class BasePushNotificationBuilder(
    val notificationIdProvider: NotificationIdProvider
) {
    abstract fun getChannelId(): String

    abstract fun getChannelName(): CharSequence

    abstract fun getTitle(pushMessage: PushMessage): CharSequence

    open fun resolveText(pushMessage: PushMessage): CharSequence {
        val text = pushMessage.text
        // Null or empty text falls back to formatBody(body); for example, text "" uses the
        // formatted body.
        return text?.takeIf { it.length > 0 } ?: formatBody(pushMessage.body)
    }

    abstract fun formatBody(originalBody: String): CharSequence

    abstract fun createIntent(pushMessage: PushMessage): Intent
}
