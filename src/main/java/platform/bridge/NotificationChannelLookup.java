/*
 * Fetches the channel with id fcm_fallback_notification_channel from NotificationManager. The id
 * must match the one NotificationChannelFactory uses.
 */
package platform.bridge;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelLookup {

    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }
}
