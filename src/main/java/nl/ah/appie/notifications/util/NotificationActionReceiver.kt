package nl.ah.appie.notifications.util

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import logging.Logger
import app.error.ActionReceiverBase as BaseBroadcastReceiver

/**
 * This is a BroadcastReceiver meant to be notified whenever something has been clicked from a
 * notification.
 * If the notification has a one shot action this will mean the notification is removed as well
 */
class NotificationActionReceiver : BaseBroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        super.onReceive(context, intent)
        // A broadcast with no extras is ignored entirely, so nothing is logged and no notification
        // is cancelled.
        intent?.getExtras()?.let { bundle ->
            val name = bundle.getString("action_name")
            Logger.log("Notification Action '$name' clicked")
            if (bundle.getBoolean("is_one_shot_action")) {
                val notificationManager = (context?.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as? NotificationManager)
                val tag = bundle.getString("notification_tag")
                // -1 marks a missing id, and in that case nothing is cancelled; the tag may be
                // null, which cancels by id alone.
                val id = bundle.getInt("notification_id", -1)
                if (id != -1) {
                    notificationManager?.cancel(tag, id)
                }
            }
        }
    }
}
