/*
 * Reads the notification channel registered under a fixed id; the lookup needs API 26 and gives
 * null when no such channel exists.
 */
package app.locale;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {
    public static NotificationChannel findOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static void doNothing() {
    }
}
