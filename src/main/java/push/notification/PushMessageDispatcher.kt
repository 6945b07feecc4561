package push.notification

import app.tracking6.EventTracker
import app.notification.push.CustomerServiceChatNotification
import app.notification.push.LorveZoOblanorNotification
import app.notification.push.LorveZoNotification
import push.notification2.NotificationIntentProvider

/**
 * Routes incoming push messages: customer service chat, track and trace, its Oblanor variant, and
 * everything else to the generic handler.
 */
class PushMessageDispatcher(
    private val eventTracker: EventTracker,
    private val ignoredNotificationsState: MessageTypeSet,
    private val notificationCleanupManager: NotificationCleanupManager,
    private val notificationDisplayer: NotificationDisplayer,
    private val customerServicePushMessageHandler: CustomerServiceChatNotification,
    private val lorveZoOblanorPushMessageHandler: LorveZoOblanorNotification,
    private val lorveZoPushMessageHandler: LorveZoNotification,
    private val genericPushMessageHandler: NotificationIntentProvider,
)
